/*
 * Maps company kinds to codes 1 and 2. getByCode returns null for unknown codes, and getMemo looks
 * up the constant name in dictionary CompanyType.
 */
package cn.brabezo.demos.shiro.enums;

import cn.brabezo.demos.shiro.utils.DictUtils;

public enum CompanyType {
	manager(1),merchant(2);

	private Integer code;

	CompanyType(Integer code){
		this.code = code;
	}

	public Integer getCode() {
		return code;
	}

	public String getMemo() {
		return DictUtils.getDictItemMemo(this.getClass().getSimpleName(),name());
	}

	public static CompanyType getByCode(int code){
		for (CompanyType type: values()){
			if (type.getCode() == code){
				return type;
			}
		}
		return null;
	}

}
