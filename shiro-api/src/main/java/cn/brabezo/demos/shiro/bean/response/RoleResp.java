/*
 * Serializable bean holding just a role's id and name, with no menu or operation links attached.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;

/**
 * 角色响应实体
 */
public class RoleResp implements Serializable {

	private static final long serialVersionUID = 2319724388333390735L;

	/** 主键 */
	private Long id;
	/** 角色名称 */
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
