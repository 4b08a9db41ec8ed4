/*
 * Names an administrator by id, a request path whose calls are logged, and the log type, held as a
 * String.
 */
package cn.brabezo.demos.shiro.bean.request;

import java.io.Serializable;

/**
 * 日志配置请求实体
 */
public class SysLogConfigReq implements Serializable {

	private static final long serialVersionUID = 1328320887535867595L;

	/** 管理员ID */
	private Long adminId;
	/** 记录日志的请求路径 */
	private String path;
	/** 日志类型 */
	private String type;

	public Long getAdminId() {
		return adminId;
	}

	public void setAdminId(Long adminId) {
		this.adminId = adminId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
