/*
 * Organization update request: the create fields plus the id of the organization to change.
 */
package cn.brabezo.demos.shiro.bean.request;

/**
 * 组织机构更新请求实体
 */
public class OrgUpdateReq extends OrgCreateReq {

	private static final long serialVersionUID = 670576685538020777L;

	/** 主键 */
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
