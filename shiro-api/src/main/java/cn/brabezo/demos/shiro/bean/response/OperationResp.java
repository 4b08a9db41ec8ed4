/*
 * Serializable bean for one operation, giving its id, its name and the id of the menu it belongs
 * to.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;

/**
 * 操作响应实体
 */
public class OperationResp implements Serializable {

	private static final long serialVersionUID = 8490539026135319669L;

	/** 主键 */
	private Long id;
	/** 所属菜单ID */
	private Long menuId;
	/** 操作名称 */
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Holds the id of the owning menu, the same id that MenuResp and MenuTreeNode expose.
	 */
	public Long getMenuId() {
		return menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
