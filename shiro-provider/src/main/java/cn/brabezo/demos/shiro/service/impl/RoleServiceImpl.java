/*
 * Keeps roles together with their menu and operation link rows. Create and update write the role
 * and then its links through saveLinks, while every removal path deletes links through removeLinks
 * before the roles, each in a transaction rolled back on any exception.
 */
package cn.brabezo.demos.shiro.service.impl;

import cn.brabezo.demos.shiro.bean.request.RoleCreateReq;
import cn.brabezo.demos.shiro.bean.request.RoleUpdateReq;
import cn.brabezo.demos.shiro.entity.RoleEntity;
import cn.brabezo.demos.shiro.entity.RoleMenuEntity;
import cn.brabezo.demos.shiro.entity.RoleOperationEntity;
import cn.brabezo.demos.shiro.mapper.RoleMapper;
import cn.brabezo.demos.shiro.mapper.RoleMenuMapper;
import cn.brabezo.demos.shiro.mapper.RoleOperationMapper;
import cn.brabezo.demos.shiro.service.RoleService;
import cn.brabezo.framework.service.impl.BaseServiceImpl;
import cn.brabezo.framework.utils.BeanUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("roleService")
public class RoleServiceImpl extends BaseServiceImpl<RoleMapper, RoleEntity> implements RoleService {

	@Resource
	private RoleMenuMapper roleMenuMapper;
	@Resource
	private RoleOperationMapper roleOperationMapper;

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean create(RoleCreateReq req) {
		RoleEntity role = BeanUtils.toBean(req, RoleEntity.class);
		// The save runs first because the insert writes the generated id back into role, which
		// saveLinks needs.
		boolean saved = save(role);
		saveLinks(role.getId(), req);
		return saved;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean update(RoleUpdateReq req) {
		boolean updated = updateById(BeanUtils.toBean(req, RoleEntity.class));
		// Links are replaced, not merged: all of the role's links are deleted and the request's
		// lists written anew, so a null menuIds or operationIds leaves the role with none of that
		// kind.
		removeLinks(Collections.singletonList(req.getId()));
		saveLinks(req.getId(), req);
		return updated;
	}

	@Override
	public boolean removeById(Serializable id) {
		// Routed through the batch removal so link rows go with the role; the id must be a Long or
		// the cast throws ClassCastException.
		return removeByIdBatch(Collections.singletonList((Long) id));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean removeByIdBatch(List<Long> ids) {
		removeLinks(ids);
		return removeByIds(ids);
	}

	/**
	 * RoleUpdateReq is passed here as a RoleCreateReq, so it must be a subtype of it; a null list
	 * skips that kind of link, and duplicate ids are inserted as they come.
	 */
	private void saveLinks(Long roleId, RoleCreateReq req) {
		if (req.getMenuIds() != null) {
			for (Long menuId : req.getMenuIds()) {
				RoleMenuEntity roleMenu = new RoleMenuEntity();
				roleMenu.setRoleId(roleId);
				roleMenu.setMenuId(menuId);
				roleMenuMapper.insert(roleMenu);
			}
		}
		if (req.getOperationIds() != null) {
			for (Long operationId : req.getOperationIds()) {
				RoleOperationEntity roleOperation = new RoleOperationEntity();
				roleOperation.setRoleId(roleId);
				roleOperation.setOperationId(operationId);
				roleOperationMapper.insert(roleOperation);
			}
		}
	}

	private void removeLinks(List<Long> roleIds) {
		roleMenuMapper.delete(new QueryWrapper<RoleMenuEntity>().in("role_id", roleIds));
		roleOperationMapper.delete(new QueryWrapper<RoleOperationEntity>().in("role_id", roleIds));
	}
}
