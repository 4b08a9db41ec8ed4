/*
 * Extends OrgResp with a list of children of the same type, so one instance can carry the whole
 * sub-tree of organisations below it.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.util.List;

/**
 * 组织机构树节点响应实体
 */
public class OrgFullResp extends OrgResp {

	private static final long serialVersionUID = 892723338049442008L;

	/** 下级机构 */
	private List<OrgFullResp> children;

	public List<OrgFullResp> getChildren() {
		return children;
	}

	public void setChildren(List<OrgFullResp> children) {
		this.children = children;
	}
}
