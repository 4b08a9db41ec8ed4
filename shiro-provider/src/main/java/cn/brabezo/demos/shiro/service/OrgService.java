/*
 * Service for the organisation tree, offering flat lookups of roots and direct children, a nested
 * tree below a given parent, and create or update from request beans.
 */
package cn.brabezo.demos.shiro.service;

import cn.brabezo.demos.shiro.bean.request.OrgCreateReq;
import cn.brabezo.demos.shiro.bean.request.OrgUpdateReq;
import cn.brabezo.demos.shiro.bean.response.OrgFullResp;
import cn.brabezo.demos.shiro.bean.response.OrgResp;
import cn.brabezo.demos.shiro.entity.OrgEntity;
import cn.brabezo.framework.service.BaseService;

import java.util.List;

public interface OrgService extends BaseService<OrgEntity> {

	List<OrgResp> findRoots();

	List<OrgResp> findChildren(Long parentId);

	/**
	 * 指定机构的下级机构，各带其完整的下级树
	 */
	List<OrgFullResp> findTree(Long parentId);

	boolean create(OrgCreateReq req);

	boolean update(OrgUpdateReq req);
}
