/*
 * Role service whose create, update and batch removal also handle the role's links to menus and
 * operations, so callers need not edit those rows themselves.
 */
package cn.brabezo.demos.shiro.service;

import cn.brabezo.demos.shiro.bean.request.RoleCreateReq;
import cn.brabezo.demos.shiro.bean.request.RoleUpdateReq;
import cn.brabezo.demos.shiro.entity.RoleEntity;
import cn.brabezo.framework.service.BaseService;

import java.util.List;

public interface RoleService extends BaseService<RoleEntity> {

	/**
	 * 创建角色及其菜单、操作关联
	 */
	boolean create(RoleCreateReq req);

	/**
	 * 更新角色，并以请求中的菜单、操作替换原有关联
	 */
	boolean update(RoleUpdateReq req);

	/**
	 * 删除角色及其菜单、操作关联
	 */
	boolean removeByIdBatch(List<Long> ids);
}
