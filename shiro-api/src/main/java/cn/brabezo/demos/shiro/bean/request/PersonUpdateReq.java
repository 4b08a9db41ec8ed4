/*
 * Carries only the id and a new mobile number; with no username or password field, this request
 * cannot change either one.
 */
package cn.brabezo.demos.shiro.bean.request;

import java.io.Serializable;

/**
 * 人员更新请求实体
 */
public class PersonUpdateReq implements Serializable {

	private static final long serialVersionUID = 557380681191578132L;

	/** 主键 */
	private Long id;
	/** 手机号 */
	private String mobile;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
