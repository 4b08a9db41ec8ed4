/*
 * Contract for reading and editing menus and for building menu trees, either plain or with
 * operations as leaves. A tree is scoped either by a set of role ids or by one parent. The
 * role-aware variant sets each node's checked flag. AdminServiceImpl.findMenus calls findTree and
 * removes entries from the list it returns, so that list must allow removal.
 */
package cn.brabezo.demos.shiro.service;

import cn.brabezo.demos.shiro.bean.request.MenuCreateReq;
import cn.brabezo.demos.shiro.bean.request.MenuUpdateReq;
import cn.brabezo.demos.shiro.bean.response.MenuTreeNode;
import cn.brabezo.demos.shiro.entity.MenuEntity;
import cn.brabezo.framework.service.BaseService;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MenuService extends BaseService<MenuEntity> {

	/**
	 * 根级别菜单，paramMap为附加的列相等条件
	 */
	List<MenuEntity> findRoots(Map<String, Object> paramMap);

	List<MenuTreeNode> getChildren(Long parentId);

	/**
	 * 根级别菜单，没有子菜单的根菜单带上其操作
	 */
	List<MenuTreeNode> findRootsWithOperation();

	/**
	 * 指定菜单的子菜单，没有子菜单时为其操作，并标记角色是否拥有
	 */
	List<MenuTreeNode> getChildrenWithOperationProperty(Long parentId, Long roleId, Long adminId);

	/**
	 * 角色拥有的菜单，paramMap中的roleId为角色ID
	 */
	List<MenuEntity> findByRoleId(Map<String, Object> paramMap);

	boolean create(MenuCreateReq req);

	boolean update(MenuUpdateReq req);

	/**
	 * 角色拥有的菜单树
	 */
	List<MenuTreeNode> findTree(Set<Long> roleIds);

	/**
	 * 角色拥有的菜单树，菜单下带有角色拥有的操作
	 */
	List<MenuTreeNode> findTreeWithOperation(Set<Long> roleIds);
}
