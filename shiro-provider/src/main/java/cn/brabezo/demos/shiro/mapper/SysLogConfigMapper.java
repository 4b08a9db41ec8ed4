/*
 * MyBatis-Plus mapper giving generic CRUD on sys_log_config through SysLogConfigEntity.
 */
package cn.brabezo.demos.shiro.mapper;

import cn.brabezo.demos.shiro.entity.SysLogConfigEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface SysLogConfigMapper extends BaseMapper<SysLogConfigEntity> {
}
