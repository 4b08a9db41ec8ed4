/*
 * Reads and writes menus, and shapes menus and their operations into MenuTreeNode trees for roles.
 * menuIdsOfRoles and operationIdsOfRoles turn role ids into granted ids from two link tables,
 * findByIds and the operation mapper load those rows, and buildTree or the single-level methods
 * convert them with the two toNode overloads. Menu and operation nodes share one node class and
 * differ only in the type field. Every id lookup returns early on an empty collection, so no empty
 * IN list reaches the database.
 */
package cn.brabezo.demos.shiro.service.impl;

import cn.brabezo.demos.shiro.bean.request.MenuCreateReq;
import cn.brabezo.demos.shiro.bean.request.MenuUpdateReq;
import cn.brabezo.demos.shiro.bean.response.MenuTreeNode;
import cn.brabezo.demos.shiro.entity.MenuEntity;
import cn.brabezo.demos.shiro.entity.OperationEntity;
import cn.brabezo.demos.shiro.entity.RoleMenuEntity;
import cn.brabezo.demos.shiro.entity.RoleOperationEntity;
import cn.brabezo.demos.shiro.mapper.MenuMapper;
import cn.brabezo.demos.shiro.mapper.OperationMapper;
import cn.brabezo.demos.shiro.mapper.RoleMenuMapper;
import cn.brabezo.demos.shiro.mapper.RoleOperationMapper;
import cn.brabezo.demos.shiro.service.MenuService;
import cn.brabezo.framework.service.impl.BaseServiceImpl;
import cn.brabezo.framework.utils.BeanUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("menuService")
public class MenuServiceImpl extends BaseServiceImpl<MenuMapper, MenuEntity> implements MenuService {

	/**
	 * Type values written into each node; callers compare against "operation" to tell an operation
	 * leaf from a menu.
	 */
	private static final String MENU = "menu";
	private static final String OPERATION = "operation";

	@Resource
	private OperationMapper operationMapper;
	@Resource
	private RoleMenuMapper roleMenuMapper;
	@Resource
	private RoleOperationMapper roleOperationMapper;

	@Override
	public List<MenuEntity> findRoots(Map<String, Object> paramMap) {
		// Each map entry adds an equality on the column named by its key, on top of the null
		// parent_id test; an empty map leaves only that test.
		return list(new QueryWrapper<MenuEntity>().isNull("parent_id").allEq(paramMap));
	}

	@Override
	public List<MenuTreeNode> getChildren(Long parentId) {
		return findChildren(parentId).stream().map(this::toNode).collect(Collectors.toList());
	}

	@Override
	public List<MenuTreeNode> findRootsWithOperation() {
		List<MenuTreeNode> roots = findRoots(new HashMap<>()).stream().map(this::toNode).collect(Collectors.toList());
		for (MenuTreeNode root : roots) {
			// One count query per root: only roots without sub-menus get their operations
			// attached, so a root that has sub-menus is returned without operation children.
			if (count(new QueryWrapper<MenuEntity>().eq("parent_id", root.getId())) == 0) {
				findOperations(root.getId()).forEach(operation -> addChild(root, toNode(operation)));
			}
		}
		return roots;
	}

	@Override
	public List<MenuTreeNode> getChildrenWithOperationProperty(Long parentId, Long roleId, Long adminId) {
		List<MenuTreeNode> children = getChildren(parentId);
		Set<Long> held;
		// Menu ids and operation ids come from separate link tables, so the held set must match
		// the kind of node listed. Example: a role holding menus {root, child}, viewing root's
		// children {child, other}, checks child and leaves other unchecked.
		if (children.isEmpty()) {
			children = findOperations(parentId).stream().map(this::toNode).collect(Collectors.toList());
			held = operationIdsOfRoles(Collections.singleton(roleId));
		} else {
			held = menuIdsOfRoles(Collections.singleton(roleId));
		}
		for (MenuTreeNode child : children) {
			child.setChecked(held.contains(child.getId()));
		}
		return children;
	}

	@Override
	public List<MenuEntity> findByRoleId(Map<String, Object> paramMap) {
		// The roleId entry goes through String.valueOf, so an Integer, Long or numeric String all
		// work; a missing key yields "null" and Long.valueOf throws NumberFormatException.
		return findByIds(menuIdsOfRoles(Collections.singleton(Long.valueOf(String.valueOf(paramMap.get("roleId"))))));
	}

	@Override
	public boolean create(MenuCreateReq req) {
		return save(BeanUtils.toBean(req, MenuEntity.class));
	}

	@Override
	public boolean update(MenuUpdateReq req) {
		return updateById(BeanUtils.toBean(req, MenuEntity.class));
	}

	@Override
	public List<MenuTreeNode> findTree(Set<Long> roleIds) {
		return buildTree(findByIds(menuIdsOfRoles(roleIds)), Collections.emptyList());
	}

	@Override
	public List<MenuTreeNode> findTreeWithOperation(Set<Long> roleIds) {
		Set<Long> operationIds = operationIdsOfRoles(roleIds);
		List<OperationEntity> operations = operationIds.isEmpty() ? Collections.emptyList() : operationMapper.selectBatchIds(operationIds);
		return buildTree(findByIds(menuIdsOfRoles(roleIds)), operations);
	}

	/**
	 * 以菜单组成树，操作作为其所属菜单的叶子节点，父级不在其中的菜单为根
	 */
	private List<MenuTreeNode> buildTree(List<MenuEntity> menus, List<OperationEntity> operations) {
		// Query order is kept, so roots and siblings come out in that order; all nodes are
		// registered before any linking, so a child listed before its parent still finds it.
		Map<Long, MenuTreeNode> nodes = new LinkedHashMap<>();
		menus.forEach(menu -> nodes.put(menu.getId(), toNode(menu)));
		List<MenuTreeNode> roots = new ArrayList<>();
		for (MenuTreeNode node : nodes.values()) {
			MenuTreeNode parent = node.getParentId() == null ? null : nodes.get(node.getParentId());
			// A menu whose parent was not granted becomes a root: granting child without root
			// yields child as a top-level node.
			if (parent == null) {
				roots.add(node);
			} else {
				addChild(parent, node);
			}
		}
		// Operations are appended after all sub-menus of their menu; one whose menu is not among
		// the nodes is dropped.
		for (OperationEntity operation : operations) {
			MenuTreeNode menu = nodes.get(operation.getMenuId());
			if (menu != null) {
				addChild(menu, toNode(operation));
			}
		}
		return roots;
	}

	private void addChild(MenuTreeNode parent, MenuTreeNode child) {
		// Nodes start without a child list, so it is created on the first child.
		if (parent.getChildren() == null) {
			parent.setChildren(new ArrayList<>());
		}
		parent.getChildren().add(child);
	}

	private MenuTreeNode toNode(MenuEntity menu) {
		MenuTreeNode node = BeanUtils.toBean(menu, MenuTreeNode.class);
		node.setType(MENU);
		return node;
	}

	private MenuTreeNode toNode(OperationEntity operation) {
		MenuTreeNode node = new MenuTreeNode();
		node.setId(operation.getId());
		// The menu id becomes parentId so the operation node points at the menu it hangs under.
		node.setParentId(operation.getMenuId());
		node.setName(operation.getName());
		node.setType(OPERATION);
		return node;
	}

	private List<MenuEntity> findChildren(Long parentId) {
		return list(new QueryWrapper<MenuEntity>().eq("parent_id", parentId));
	}

	private List<OperationEntity> findOperations(Long menuId) {
		return operationMapper.selectList(new QueryWrapper<OperationEntity>().eq("menu_id", menuId));
	}

	private List<MenuEntity> findByIds(Collection<Long> ids) {
		return ids.isEmpty() ? new ArrayList<>() : new ArrayList<>(listByIds(ids));
	}

	private Set<Long> menuIdsOfRoles(Collection<Long> roleIds) {
		if (roleIds.isEmpty()) {
			return Collections.emptySet();
		}
		return roleMenuMapper.selectList(new QueryWrapper<RoleMenuEntity>().in("role_id", roleIds))
				.stream().map(RoleMenuEntity::getMenuId).collect(Collectors.toSet());
	}

	private Set<Long> operationIdsOfRoles(Collection<Long> roleIds) {
		if (roleIds.isEmpty()) {
			return Collections.emptySet();
		}
		return roleOperationMapper.selectList(new QueryWrapper<RoleOperationEntity>().in("role_id", roleIds))
				.stream().map(RoleOperationEntity::getOperationId).collect(Collectors.toSet());
	}
}
