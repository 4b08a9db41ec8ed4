/*
 * MyBatis-Plus entity for sys_menu. Menus nest by parentId, and systemType is the numeric code by
 * which AdminServiceImpl.findMenus filters root nodes; operations hang beneath menus in their own
 * table.
 */
package cn.brabezo.demos.shiro.entity;

import cn.brabezo.framework.entity.DataEntity;

import com.baomidou.mybatisplus.annotation.TableName;

/**
 * 菜单
 */
@TableName(value = "sys_menu")
public class MenuEntity extends DataEntity<MenuEntity> {
    private static final long serialVersionUID = 1L;
    /**
     * 父级菜单ID，根菜单为空
     */
    private Long parentId;
    /**
     * 菜单名称
     */
    private String name;
    /**
     * 系统类型编码，见SystemType
     */
    private Integer systemType;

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

    public Integer getSystemType() {
        return this.systemType;
    }

    public void setSystemType(Integer systemType) {
        this.systemType = systemType;
    }
}
