/*
 * MyBatis-Plus entity for sys_operation: a named action attached to one menu through menuId, shown
 * as a leaf under that menu in MenuTreeNode trees.
 */
package cn.brabezo.demos.shiro.entity;

import cn.brabezo.framework.entity.DataEntity;

import com.baomidou.mybatisplus.annotation.TableName;

/**
 * 菜单下的操作
 */
@TableName(value = "sys_operation")
public class OperationEntity extends DataEntity<OperationEntity> {
    private static final long serialVersionUID = 1L;
    /**
     * 所属菜单ID
     */
    private Long menuId;
    /**
     * 操作名称
     */
    private String name;

    public Long getMenuId() {
        return this.menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
