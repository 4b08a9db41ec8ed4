/*
 * Serializable bean for one flat organisation row with id, parent id, name and numeric type code;
 * OrgFullResp adds children to turn such rows into a tree.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;

/**
 * 组织机构响应实体
 */
public class OrgResp implements Serializable {

	private static final long serialVersionUID = 2080241222855773941L;

	/** 主键 */
	private Long id;
	/** 父级机构ID */
	private Long parentId;
	/** 机构名称 */
	private String name;
	/** 机构类型编码，见OrgType */
	private Integer type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Only the parent id is held here; nesting the rows is left to OrgFullResp.
	 */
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
