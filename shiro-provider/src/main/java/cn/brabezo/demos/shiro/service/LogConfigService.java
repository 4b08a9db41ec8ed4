/*
 * Lookups over log configuration rows, each returning either the full rows or just their distinct
 * paths or types, for all admins or for one.
 */
package cn.brabezo.demos.shiro.service;

import cn.brabezo.demos.shiro.entity.SysLogConfigEntity;
import cn.brabezo.framework.service.BaseService;

import java.util.List;
import java.util.Set;

public interface LogConfigService extends BaseService<SysLogConfigEntity> {

	List<SysLogConfigEntity> getAll();

	Set<String> getAllPaths();

	Set<String> getAllTypes();

	List<SysLogConfigEntity> findByAdminId(Long adminId);

	Set<String> findAllPathsByAdminId(Long adminId);

	Set<String> findAllTypesAdminId(Long adminId);
}
