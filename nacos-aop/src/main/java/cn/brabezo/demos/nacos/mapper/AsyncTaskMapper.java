/*
 * MyBatis-Plus CRUD mapper for the pending rows in async_task.
 */
package cn.brabezo.demos.nacos.mapper;

import cn.brabezo.demos.nacos.entity.AsyncTaskEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface AsyncTaskMapper extends BaseMapper<AsyncTaskEntity> {
}
