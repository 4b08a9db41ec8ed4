/*
 * MyBatis-Plus mapper giving generic CRUD on sys_operation through OperationEntity.
 */
package cn.brabezo.demos.shiro.mapper;

import cn.brabezo.demos.shiro.entity.OperationEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface OperationMapper extends BaseMapper<OperationEntity> {
}
