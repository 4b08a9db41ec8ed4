/*
 * MyBatis-Plus entity for sys_role_menu, with one row per role-menu grant. RoleService documents
 * that its create, update and remove calls write or clear these rows along with the role.
 */
package cn.brabezo.demos.shiro.entity;

import cn.brabezo.framework.entity.DataEntity;

import com.baomidou.mybatisplus.annotation.TableName;

/**
 * 角色与菜单关联
 */
@TableName(value = "sys_role_menu")
public class RoleMenuEntity extends DataEntity<RoleMenuEntity> {
    private static final long serialVersionUID = 1L;
    /**
     * 角色ID
     */
    private Long roleId;
    /**
     * 菜单ID
     */
    private Long menuId;

    public Long getRoleId() {
        return this.roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public Long getMenuId() {
        return this.menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }
}
