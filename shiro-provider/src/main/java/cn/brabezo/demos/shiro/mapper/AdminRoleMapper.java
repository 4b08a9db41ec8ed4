/*
 * MyBatis-Plus mapper giving generic CRUD on sys_admin_role through AdminRoleEntity.
 */
package cn.brabezo.demos.shiro.mapper;

import cn.brabezo.demos.shiro.entity.AdminRoleEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface AdminRoleMapper extends BaseMapper<AdminRoleEntity> {
}
