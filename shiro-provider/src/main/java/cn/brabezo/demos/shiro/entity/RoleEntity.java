/*
 * MyBatis-Plus entity for sys_role holding only a name beyond DataEntity's fields; links to admins
 * and menus live in separate tables.
 */
package cn.brabezo.demos.shiro.entity;

import cn.brabezo.framework.entity.DataEntity;

import com.baomidou.mybatisplus.annotation.TableName;

/**
 * 角色
 */
@TableName(value = "sys_role")
public class RoleEntity extends DataEntity<RoleEntity> {
    private static final long serialVersionUID = 1L;
    /**
     * 角色名称
     */
    private String name;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
