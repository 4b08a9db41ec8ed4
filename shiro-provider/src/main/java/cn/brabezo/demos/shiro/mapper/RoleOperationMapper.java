/*
 * MyBatis-Plus mapper giving generic CRUD for rows of the RoleOperationEntity type.
 */
package cn.brabezo.demos.shiro.mapper;

import cn.brabezo.demos.shiro.entity.RoleOperationEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface RoleOperationMapper extends BaseMapper<RoleOperationEntity> {
}
