/*
 * Serializable bean exposing a person's id, username and mobile number; unlike AdminEntity it
 * carries no password or login-tracking fields.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;

/**
 * 人员响应实体
 */
public class PersonResp implements Serializable {

	private static final long serialVersionUID = 3956957380441106266L;

	/** 主键 */
	private Long id;
	/** 用户名 */
	private String username;
	/** 手机号 */
	private String mobile;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
