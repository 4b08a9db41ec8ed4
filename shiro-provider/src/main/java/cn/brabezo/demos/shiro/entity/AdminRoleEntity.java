/*
 * MyBatis-Plus entity for sys_admin_role, with one row per admin-role pair; AdminServiceImpl reads
 * these rows by admin_id to collect an admin's role ids.
 */
package cn.brabezo.demos.shiro.entity;

import cn.brabezo.framework.entity.DataEntity;

import com.baomidou.mybatisplus.annotation.TableName;

/**
 * 管理员与角色关联
 */
@TableName(value = "sys_admin_role")
public class AdminRoleEntity extends DataEntity<AdminRoleEntity> {
    private static final long serialVersionUID = 1L;
    /**
     * 管理员ID
     */
    private Long adminId;
    /**
     * 角色ID
     */
    private Long roleId;

    public Long getAdminId() {
        return this.adminId;
    }

    public void setAdminId(Long adminId) {
        this.adminId = adminId;
    }

    /**
     * Role ids read from these rows are gathered into a set before the menu tree is built.
     */
    public Long getRoleId() {
        return this.roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }
}
