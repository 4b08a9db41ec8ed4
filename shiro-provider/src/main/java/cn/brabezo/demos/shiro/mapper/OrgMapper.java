/*
 * MyBatis-Plus mapper giving generic CRUD on sys_org through OrgEntity.
 */
package cn.brabezo.demos.shiro.mapper;

import cn.brabezo.demos.shiro.entity.OrgEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface OrgMapper extends BaseMapper<OrgEntity> {
}
