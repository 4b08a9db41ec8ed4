/*
 * Serializable bean for a single flat menu row holding id, parent id, name and numeric system type
 * code.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;

/**
 * 菜单响应实体
 */
public class MenuResp implements Serializable {

	private static final long serialVersionUID = 968196408185819179L;

	/** 主键 */
	private Long id;
	/** 父级菜单ID */
	private Long parentId;
	/** 菜单名称 */
	private String name;
	/** 系统类型编码 */
	private Integer systemType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Holds only the parent's id, so these rows are flat; MenuTreeNode is the form that carries
	 * its own children and can hold a whole tree.
	 */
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
}
