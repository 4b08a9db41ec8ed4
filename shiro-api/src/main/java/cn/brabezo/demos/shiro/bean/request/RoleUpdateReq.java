/*
 * Role update request: the name and granted ids plus the id of the role to change.
 */
package cn.brabezo.demos.shiro.bean.request;

/**
 * 角色更新请求实体
 */
public class RoleUpdateReq extends RoleCreateReq {

	private static final long serialVersionUID = 5234327459162675120L;

	/** 主键 */
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
