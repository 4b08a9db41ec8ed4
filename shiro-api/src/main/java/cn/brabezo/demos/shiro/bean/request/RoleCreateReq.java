/*
 * Fields for creating a role: its name and the ids of the menus and operations it is granted.
 * RoleUpdateReq extends it with the role's id.
 */
package cn.brabezo.demos.shiro.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * 角色创建请求实体
 */
public class RoleCreateReq implements Serializable {

	private static final long serialVersionUID = 2139119943687723724L;

	/** 角色名称 */
	private String name;
	/** 角色拥有的菜单ID */
	private List<Long> menuIds;
	/** 角色拥有的操作ID */
	private List<Long> operationIds;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Long> getMenuIds() {
		return menuIds;
	}

	/**
	 * The setter keeps the caller's list object rather than a copy.
	 */
	public void setMenuIds(List<Long> menuIds) {
		this.menuIds = menuIds;
	}

	public List<Long> getOperationIds() {
		return operationIds;
	}

	public void setOperationIds(List<Long> operationIds) {
		this.operationIds = operationIds;
	}
}
