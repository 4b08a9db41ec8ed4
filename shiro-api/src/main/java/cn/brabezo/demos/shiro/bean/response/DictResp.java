/*
 * Serializable response bean for one data dictionary, carrying its id, its code and the list of
 * DictItemResp entries filed under that code.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 数据字典响应实体
 */
public class DictResp implements Serializable {

	private static final long serialVersionUID = 7674918311415852851L;

	/** 主键 */
	private Long id;
	/** 字典编码 */
	private String code;
	/** 字典项列表 */
	private List<DictItemResp> dictItems;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<DictItemResp> getDictItems() {
		return dictItems;
	}

	/**
	 * The caller's list is stored as given, without a copy, so later changes to it show through
	 * this bean.
	 */
	public void setDictItems(List<DictItemResp> dictItems) {
		this.dictItems = dictItems;
	}
}
