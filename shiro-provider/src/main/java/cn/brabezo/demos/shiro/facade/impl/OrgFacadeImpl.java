/*
 * Dubbo provider for the organisation hierarchy that delegates to OrgService. Only findById
 * converts an entity here. Root, child and tree queries come back from the service already as
 * OrgResp or OrgFullResp, and create and update take request objects directly.
 */
package cn.brabezo.demos.shiro.facade.impl;

import cn.brabezo.demos.shiro.bean.request.OrgCreateReq;
import cn.brabezo.demos.shiro.bean.request.OrgUpdateReq;
import cn.brabezo.demos.shiro.bean.response.OrgFullResp;
import cn.brabezo.demos.shiro.bean.response.OrgResp;
import cn.brabezo.demos.shiro.facade.OrgFacade;
import cn.brabezo.demos.shiro.service.OrgService;
import cn.brabezo.framework.utils.BeanUtils;

import com.alibaba.dubbo.config.annotation.Service;

import java.util.List;

import javax.annotation.Resource;

@Service
public class OrgFacadeImpl implements OrgFacade {
	
	@Resource(name="orgService")
	private OrgService orgService;

	@Override
	public OrgResp findById(Long id) {
		return BeanUtils.toBean(orgService.getById(id), OrgResp.class);
	}

	@Override
	public List<OrgResp> findRoots() {
		return orgService.findRoots();
	}

	@Override
	public List<OrgResp> findChildren(Long parentId) {
		return orgService.findChildren(parentId);
	}

	@Override
	public List<OrgFullResp> findTree(Long parentId) {
		// Returns the subtree under parentId in the fuller OrgFullResp form.
		return orgService.findTree(parentId);
	}

	@Override
	public void create(OrgCreateReq req) {
		orgService.create(req);
	}

	@Override
	public void update(OrgUpdateReq req) {
		orgService.update(req);
	}

	@Override
	public void delete(Long id) {
		// Removes only the single row with this ID.
		orgService.removeById(id);
	}
}
