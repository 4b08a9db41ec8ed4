/*
 * One link between an administrator and a role, with its own id; an administrator who holds
 * several roles appears in several such objects.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;

/**
 * 管理员角色关联响应实体
 */
public class AdminRoleResp implements Serializable {

	private static final long serialVersionUID = 3741603982383516983L;

	/** 主键 */
	private Long id;
	/** 管理员ID */
	private Long adminId;
	/** 角色ID */
	private Long roleId;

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

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}
}
