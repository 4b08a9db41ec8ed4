/*
 * Reads log configuration rows, either all of them or those of one admin, and reduces them to the
 * set of paths or types they name. Each Set method first loads the full rows through getAll or
 * findByAdminId and then projects one column in memory through collect.
 */
package cn.brabezo.demos.shiro.service.impl;

import cn.brabezo.demos.shiro.entity.SysLogConfigEntity;
import cn.brabezo.demos.shiro.mapper.SysLogConfigMapper;
import cn.brabezo.demos.shiro.service.LogConfigService;
import cn.brabezo.framework.service.impl.BaseServiceImpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service("logConfigService")
public class LogConfigServiceImpl extends BaseServiceImpl<SysLogConfigMapper, SysLogConfigEntity> implements LogConfigService {

	@Override
	public List<SysLogConfigEntity> getAll() {
		return list();
	}

	@Override
	public Set<String> getAllPaths() {
		return collect(getAll(), SysLogConfigEntity::getPath);
	}

	@Override
	public Set<String> getAllTypes() {
		return collect(getAll(), SysLogConfigEntity::getType);
	}

	@Override
	public List<SysLogConfigEntity> findByAdminId(Long adminId) {
		// Matches rows whose admin_id column equals the given id; an admin with no rows gets an
		// empty list.
		return list(new QueryWrapper<SysLogConfigEntity>().eq("admin_id", adminId));
	}

	@Override
	public Set<String> findAllPathsByAdminId(Long adminId) {
		return collect(findByAdminId(adminId), SysLogConfigEntity::getPath);
	}

	@Override
	public Set<String> findAllTypesAdminId(Long adminId) {
		return collect(findByAdminId(adminId), SysLogConfigEntity::getType);
	}

	/**
	 * Collectors.toSet drops duplicates and keeps no order, so two rows with the same path yield
	 * one entry.
	 */
	private Set<String> collect(List<SysLogConfigEntity> configs, Function<SysLogConfigEntity, String> property) {
		return configs.stream().map(property).collect(Collectors.toSet());
	}
}
