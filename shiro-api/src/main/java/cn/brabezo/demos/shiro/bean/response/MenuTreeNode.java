/*
 * Serializable node of a menu tree whose leaves may be operations as well as menus, told apart by
 * the type string. Each node owns its child list, so a whole tree hangs from a list of root nodes.
 * The checked flag records whether a given role holds the node. AdminServiceImpl.findMenus filters
 * a list of such roots by systemType.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单树节点，叶子节点可以是操作
 */
public class MenuTreeNode implements Serializable {

	private static final long serialVersionUID = 5475270654777870840L;

	/** 主键 */
	private Long id;
	/** 父级ID */
	private Long parentId;
	/** 名称 */
	private String name;
	/** 系统类型编码 */
	private Integer systemType;
	/** 节点类型：menu 菜单，operation 操作 */
	private String type;
	/** 是否为角色所拥有 */
	private Boolean checked;
	/** 子节点 */
	private List<MenuTreeNode> children;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getSystemType() {
		return systemType;
	}

	public void setSystemType(Integer systemType) {
		this.systemType = systemType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * This is a boxed Boolean, so a node can report null as well as true or false, and unboxing a
	 * null throws.
	 */
	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public List<MenuTreeNode> getChildren() {
		return children;
	}

	public void setChildren(List<MenuTreeNode> children) {
		this.children = children;
	}
}
