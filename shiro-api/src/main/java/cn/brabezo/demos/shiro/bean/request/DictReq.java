/*
 * Request carrying a data dictionary's id, code and item list. The items use the response type
 * DictItemResp as their element type, so a list read from a response can be sent back unchanged.
 */
package cn.brabezo.demos.shiro.bean.request;

import cn.brabezo.demos.shiro.bean.response.DictItemResp;
import java.io.Serializable;
import java.util.List;

/**
 * 数据字典请求实体
 */
public class DictReq implements Serializable {

	private static final long serialVersionUID = 5315389816265151663L;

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

	public void setDictItems(List<DictItemResp> dictItems) {
		this.dictItems = dictItems;
	}
}
