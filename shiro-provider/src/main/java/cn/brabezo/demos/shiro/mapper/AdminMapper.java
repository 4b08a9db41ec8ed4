/*
 * MyBatis-Plus mapper giving generic CRUD on sys_admin through AdminEntity.
 */
package cn.brabezo.demos.shiro.mapper;

import cn.brabezo.demos.shiro.entity.AdminEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface AdminMapper extends BaseMapper<AdminEntity> {
}
