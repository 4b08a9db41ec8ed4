/*
 * Maps async_task_history with every column inherited from AsyncTaskEntity; only the table name
 * differs.
 */
package cn.brabezo.demos.nacos.entity;

import com.baomidou.mybatisplus.annotation.TableName;

/**
 * 已完成（成功或作为重复任务删除）的异步任务，列与async_task相同
 */
@TableName(value = "async_task_history")
public class AsyncTaskHistoryEntity extends AsyncTaskEntity {
    private static final long serialVersionUID = 1L;
}
