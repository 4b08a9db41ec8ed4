/*
 * Reads organisations by parent and builds nested trees, mapping entities to response beans
 * through BeanUtils; create and update copy request beans onto an OrgEntity before saving.
 */
package cn.brabezo.demos.shiro.service.impl;

import cn.brabezo.demos.shiro.bean.request.OrgCreateReq;
import cn.brabezo.demos.shiro.bean.request.OrgUpdateReq;
import cn.brabezo.demos.shiro.bean.response.OrgFullResp;
import cn.brabezo.demos.shiro.bean.response.OrgResp;
import cn.brabezo.demos.shiro.entity.OrgEntity;
import cn.brabezo.demos.shiro.mapper.OrgMapper;
import cn.brabezo.demos.shiro.service.OrgService;
import cn.brabezo.framework.service.impl.BaseServiceImpl;
import cn.brabezo.framework.utils.BeanUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("orgService")
public class OrgServiceImpl extends BaseServiceImpl<OrgMapper, OrgEntity> implements OrgService {

	@Override
	public List<OrgResp> findRoots() {
		return BeanUtils.transform(list(new QueryWrapper<OrgEntity>().isNull("parent_id")), OrgResp.class);
	}

	@Override
	public List<OrgResp> findChildren(Long parentId) {
		return BeanUtils.transform(list(new QueryWrapper<OrgEntity>().eq("parent_id", parentId)), OrgResp.class);
	}

	@Override
	public List<OrgFullResp> findTree(Long parentId) {
		// Depth-first: each child's subtree is filled by a recursive call, costing one query per
		// node, and the result holds the descendants of parentId, not that org itself; a leaf ends
		// the recursion with an empty list. Parent links must not form a cycle, or the recursion
		// never ends.
		List<OrgFullResp> children = BeanUtils.transform(findChildren(parentId), OrgFullResp.class);
		for (OrgFullResp child : children) {
			child.setChildren(findTree(child.getId()));
		}
		return children;
	}

	@Override
	public boolean create(OrgCreateReq req) {
		return save(BeanUtils.toBean(req, OrgEntity.class));
	}

	@Override
	public boolean update(OrgUpdateReq req) {
		return updateById(BeanUtils.toBean(req, OrgEntity.class));
	}
}
