/*
 * MyBatis-Plus mapper giving generic CRUD on sys_log through SysLogEntity.
 */
package cn.brabezo.demos.shiro.mapper;

import cn.brabezo.demos.shiro.entity.SysLogEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface SysLogMapper extends BaseMapper<SysLogEntity> {
}
