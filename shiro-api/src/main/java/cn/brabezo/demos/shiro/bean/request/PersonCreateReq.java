/*
 * Fields for creating an administrator account: username, plain-text password and mobile number.
 * Unlike the menu, organization and role requests, its update counterpart PersonUpdateReq does not
 * extend it and carries only id and mobile.
 */
package cn.brabezo.demos.shiro.bean.request;

import java.io.Serializable;

/**
 * 人员（管理员账号）创建请求实体
 */
public class PersonCreateReq implements Serializable {

	private static final long serialVersionUID = 5500666402170143951L;

	/** 用户名 */
	private String username;
	/** 密码（明文，保存为MD5） */
	private String password;
	/** 手机号 */
	private String mobile;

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
}
