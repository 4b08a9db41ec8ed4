/*
 * Serializable bean for one log configuration row, tying an admin id to a request path and a log
 * type string. It matches the fields of SysLogConfigEntity, with the id declared here directly.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;

/**
 * 日志配置响应实体
 */
public class SysLogConfigResp implements Serializable {

	private static final long serialVersionUID = 5182513832886728665L;

	/** 主键 */
	private Long id;
	/** 管理员ID */
	private Long adminId;
	/** 记录日志的请求路径 */
	private String path;
	/** 日志类型 */
	private String type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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
