/*
 * MyBatis-Plus mapper giving generic CRUD on sys_menu through MenuEntity.
 */
package cn.brabezo.demos.shiro.mapper;

import cn.brabezo.demos.shiro.entity.MenuEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface MenuMapper extends BaseMapper<MenuEntity> {
}
