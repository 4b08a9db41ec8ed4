/*
 * Fields for creating a menu: its parent, its name and its system type as an integer code.
 * MenuUpdateReq extends this class and adds only the id, so both requests share these three
 * fields.
 */
package cn.brabezo.demos.shiro.bean.request;

import java.io.Serializable;

/**
 * 菜单创建请求实体
 */
public class MenuCreateReq implements Serializable {

	private static final long serialVersionUID = 8838681121152269347L;

	/** 父级菜单ID */
	private Long parentId;
	/** 菜单名称 */
	private String name;
	/** 系统类型编码 */
	private Integer systemType;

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
