/*
 * Dubbo provider for roles that delegates to RoleService. Reads convert entities to RoleResp.
 * Create, update and both removals return the service's boolean result. The service is injected by
 * type, unlike the name-based injection in the other facades.
 */
package cn.brabezo.demos.shiro.facade.impl;

import cn.brabezo.demos.shiro.bean.request.RoleCreateReq;
import cn.brabezo.demos.shiro.bean.request.RoleUpdateReq;
import cn.brabezo.demos.shiro.bean.response.RoleResp;
import cn.brabezo.demos.shiro.facade.RoleFacade;
import cn.brabezo.demos.shiro.service.RoleService;
import cn.brabezo.framework.common.Page;
import cn.brabezo.framework.common.Pageable;
import cn.brabezo.framework.utils.BeanUtils;

import com.alibaba.dubbo.config.annotation.Service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

@Service
public class RoleFacadeImpl implements RoleFacade {
	
	@Autowired
	private RoleService roleService;

	@Override
	public RoleResp findById(Long id) {
		return BeanUtils.toBean(roleService.getById(id), RoleResp.class);
	}

	@Override
	public Page<RoleResp> findPage(Pageable pageable) {
		// The page of role entities is converted to RoleResp through the Page's transform.
		return roleService.findPage(pageable).transform(RoleResp.class);
	}

	@Override
	public boolean create(RoleCreateReq req) {
		return roleService.create(req);
	}

	@Override
	public boolean update(RoleUpdateReq req) {
		return roleService.update(req);
	}

	@Override
	public boolean removeById(Long id) {
		return roleService.removeById(id);
	}

	@Override
	public boolean removeByIdBatch(List<Long> ids) {
		// The whole list of IDs is removed in one service call, and its result is returned.
		return roleService.removeByIdBatch(ids);
	}

}
