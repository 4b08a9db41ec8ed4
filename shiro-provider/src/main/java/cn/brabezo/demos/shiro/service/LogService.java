/*
 * Service over system log rows that adds a call to clear them all.
 */
package cn.brabezo.demos.shiro.service;

import cn.brabezo.demos.shiro.entity.SysLogEntity;
import cn.brabezo.framework.service.BaseService;

public interface LogService extends BaseService<SysLogEntity> {

	/**
	 * 清空全部日志
	 */
	void clear();
}
