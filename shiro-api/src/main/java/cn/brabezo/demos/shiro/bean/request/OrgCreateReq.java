/*
 * Fields for creating an organization: parent, name and a type held as an Integer code.
 * OrgUpdateReq extends it with the id, so create and update share these fields.
 */
package cn.brabezo.demos.shiro.bean.request;

import java.io.Serializable;

/**
 * 组织机构创建请求实体
 */
public class OrgCreateReq implements Serializable {

	private static final long serialVersionUID = 5477197318101497525L;

	/** 父级机构ID */
	private Long parentId;
	/** 机构名称 */
	private String name;
	/** 机构类型编码，见OrgType */
	private Integer type;

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
