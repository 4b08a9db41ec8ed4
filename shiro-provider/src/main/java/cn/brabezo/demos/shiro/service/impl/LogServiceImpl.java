/*
 * Service over the system log table whose clear method passes remove an empty QueryWrapper; with
 * no condition the delete has no WHERE clause, so every log row is removed.
 */
package cn.brabezo.demos.shiro.service.impl;

import cn.brabezo.demos.shiro.entity.SysLogEntity;
import cn.brabezo.demos.shiro.mapper.SysLogMapper;
import cn.brabezo.demos.shiro.service.LogService;
import cn.brabezo.framework.service.impl.BaseServiceImpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import org.springframework.stereotype.Service;

@Service("logService")
public class LogServiceImpl extends BaseServiceImpl<SysLogMapper, SysLogEntity> implements LogService {

	@Override
	public void clear() {
		remove(new QueryWrapper<>());
	}
}
