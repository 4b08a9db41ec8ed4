/*
 * Serializable bean for one data-dictionary entry: a code, its value and a memo. DictEntity keeps
 * lists of these as a JSON column, and DictResp nests them under a dictionary code.
 */
package cn.brabezo.demos.shiro.bean.response;

import java.io.Serializable;

/**
 * 数据字典项响应实体
 */
public class DictItemResp implements Serializable {

	private static final long serialVersionUID = 545363681616962640L;

	/** 字典项编码 */
	private String code;
	/** 字典项值 */
	private String value;
	/** 字典项备注 */
	private String memo;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
