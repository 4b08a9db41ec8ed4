/*
 * MyBatis-Plus entity for sys_org. Organisations form a tree through parentId, and the type column
 * holds an integer type code. OrgResp and OrgFullResp expose the same columns.
 */
package cn.brabezo.demos.shiro.entity;

import cn.brabezo.framework.entity.DataEntity;

import com.baomidou.mybatisplus.annotation.TableName;

/**
 * 组织机构
 */
@TableName(value = "sys_org")
public class OrgEntity extends DataEntity<OrgEntity> {
    private static final long serialVersionUID = 1L;
    /**
     * 父级机构ID，根机构为空
     */
    private Long parentId;
    /**
     * 机构名称
     */
    private String name;
    /**
     * 机构类型编码，见OrgType
     */
    private Integer type;

    public Long getParentId() {
        return this.parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
