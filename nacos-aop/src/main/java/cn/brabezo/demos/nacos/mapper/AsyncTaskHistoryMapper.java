/*
 * MyBatis-Plus CRUD mapper for async_task_history rows, registered through the @MapperScan
 * package.
 */
package cn.brabezo.demos.nacos.mapper;

import cn.brabezo.demos.nacos.entity.AsyncTaskHistoryEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface AsyncTaskHistoryMapper extends BaseMapper<AsyncTaskHistoryEntity> {
}
