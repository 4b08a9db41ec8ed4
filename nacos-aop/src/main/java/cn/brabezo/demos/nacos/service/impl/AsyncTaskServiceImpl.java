package cn.brabezo.demos.nacos.service.impl;

import cn.brabezo.demos.nacos.entity.AsyncTaskEntity;
import cn.brabezo.demos.nacos.mapper.AsyncTaskMapper;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * 待执行的异步任务
 */
@Service
public class AsyncTaskServiceImpl extends ServiceImpl<AsyncTaskMapper, AsyncTaskEntity> {
}
