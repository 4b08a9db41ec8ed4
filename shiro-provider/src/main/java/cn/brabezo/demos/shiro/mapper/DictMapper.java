/*
 * MyBatis-Plus mapper giving generic CRUD on sys_dict through DictEntity.
 */
package cn.brabezo.demos.shiro.mapper;

import cn.brabezo.demos.shiro.entity.DictEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface DictMapper extends BaseMapper<DictEntity> {
}
