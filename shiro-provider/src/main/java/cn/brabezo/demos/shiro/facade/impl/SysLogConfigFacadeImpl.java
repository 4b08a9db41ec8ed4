/*
 * Dubbo provider for log configuration entries, with a ten-second call timeout. Reads return
 * either SysLogConfigResp lists or sets of paths and types, all computed by LogConfigService.
 * Admin-scoped variants take an admin ID. Creation maps the request to an entity and saves it.
 */
package cn.brabezo.demos.shiro.facade.impl;

import cn.brabezo.demos.shiro.bean.request.SysLogConfigReq;
import cn.brabezo.demos.shiro.bean.response.SysLogConfigResp;
import cn.brabezo.demos.shiro.entity.SysLogConfigEntity;
import cn.brabezo.demos.shiro.facade.SysLogConfigFacade;
import cn.brabezo.demos.shiro.service.LogConfigService;
import cn.brabezo.framework.utils.BeanUtils;

import com.alibaba.dubbo.config.annotation.Service;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Dubbo timeouts are in milliseconds, so 10000 means ten seconds; interfaceClass names the
 * exported interface explicitly.
 */
@Service(timeout = 10000, interfaceClass = SysLogConfigFacade.class)
public class SysLogConfigFacadeImpl implements SysLogConfigFacade {

	@Autowired
	private LogConfigService logConfigService;

	@Override
	public List<SysLogConfigResp> getAll() {
		List<SysLogConfigEntity> list = logConfigService.getAll();
		return BeanUtils.transform(list, SysLogConfigResp.class);
	}

	@Override
	public Set<String> getAllPaths() {
		// A Set is returned, so each path appears at most once.
		return logConfigService.getAllPaths();
	}

	@Override
	public Set<String> getAllTypes() {
		return logConfigService.getAllTypes();
	}

	@Override
	public void create(SysLogConfigReq logConfig) {
		// save inserts the copied request as a new configuration row.
		logConfigService.save(BeanUtils.toBean(logConfig, SysLogConfigEntity.class));
	}

	@Override
	public List<SysLogConfigResp> findAllByAdminId(Long adminId) {
		// Only the entries the service finds for this admin are returned, each copied into
		// SysLogConfigResp.
		List<SysLogConfigEntity> list = logConfigService.findByAdminId(adminId);
		return BeanUtils.transform(list, SysLogConfigResp.class);
	}

	@Override
	public Set<String> findAllPathsByAdminId(Long adminId) {
		return logConfigService.findAllPathsByAdminId(adminId);
	}

	@Override
	public Set<String> findAllTypesAdminId(Long adminId) {
		return logConfigService.findAllTypesAdminId(adminId);
	}

}
