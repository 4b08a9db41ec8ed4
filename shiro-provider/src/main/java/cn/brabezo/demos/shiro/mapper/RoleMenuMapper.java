/*
 * MyBatis-Plus mapper giving generic CRUD on sys_role_menu through RoleMenuEntity.
 */
package cn.brabezo.demos.shiro.mapper;

import cn.brabezo.demos.shiro.entity.RoleMenuEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface RoleMenuMapper extends BaseMapper<RoleMenuEntity> {
}
