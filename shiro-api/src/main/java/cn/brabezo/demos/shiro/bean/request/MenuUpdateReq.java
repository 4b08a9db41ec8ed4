/*
 * Menu update request: every create field plus the id of the menu to change.
 */
package cn.brabezo.demos.shiro.bean.request;

/**
 * 菜单更新请求实体
 */
public class MenuUpdateReq extends MenuCreateReq {

	private static final long serialVersionUID = 5916497446257569881L;

	/** 主键 */
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
