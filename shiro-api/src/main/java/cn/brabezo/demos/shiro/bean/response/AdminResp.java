/*
 * An administrator account as returned to callers: its identity, the stored password value, its
 * mobile number and its login bookkeeping of last IP, last time and consecutive failures.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;
import java.util.Date;

/**
 * 管理员响应实体
 */
public class AdminResp implements Serializable {

	private static final long serialVersionUID = 8842514861359412280L;

	/** 主键 */
	private Long id;
	/** 用户名 */
	private String username;
	/** 密码（MD5） */
	private String password;
	/** 手机号 */
	private String mobile;
	/** 最后登录IP */
	private String lastLoginIp;
	/** 最后登录时间 */
	private Date lastLoginTime;
	/** 连续登录失败次数 */
	private Integer loginFailureCount;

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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	/**
	 * A java.util.Date, which is mutable; the getter returns the held object itself.
	 */
	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * A boxed Integer that may be null; unboxing a null count in arithmetic throws
	 * NullPointerException.
	 */
	public Integer getLoginFailureCount() {
		return loginFailureCount;
	}

	public void setLoginFailureCount(Integer loginFailureCount) {
		this.loginFailureCount = loginFailureCount;
	}
}
