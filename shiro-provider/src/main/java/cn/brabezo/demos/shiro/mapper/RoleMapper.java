/*
 * MyBatis-Plus mapper giving generic CRUD on sys_role through RoleEntity.
 */
package cn.brabezo.demos.shiro.mapper;

import cn.brabezo.demos.shiro.entity.RoleEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface RoleMapper extends BaseMapper<RoleEntity> {
}
