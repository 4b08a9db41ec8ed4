/*
 * Serializable record of one admin login: who logged in, with which token, from which IP and when.
 * AdminServiceImpl.login fills it in and stores it in Redis under the token, with a second key
 * mapping the admin id back to that token.
 */
package cn.brabezo.demos.shiro.common;

import java.io.Serializable;
import java.util.Date;

/**
 * 管理员登录会话
 */
public class AdminSession implements Serializable {

	private static final long serialVersionUID = 5365749391392088512L;

	/** 管理员ID */
	private Long adminId;
	/** 用户名 */
	private String username;
	/** 令牌 */
	private String token;
	/** 登录IP */
	private String ip;
	/** 登录时间 */
	private Date loginTime;

	public Long getAdminId() {
		return adminId;
	}

	public void setAdminId(Long adminId) {
		this.adminId = adminId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}
}
