/*
 * Maps organization levels to codes 1 to 4. getByCode returns null when no code matches, and
 * getMemo falls back to the constant name.
 */
package cn.brabezo.demos.shiro.enums;

import cn.brabezo.demos.shiro.utils.DictUtils;

public enum OrgType {
	company(1),department(2),group(3),job(4);

	private Integer code;

	OrgType(Integer code){
		this.code = code;
	}

	public Integer getCode() {
		return code;
	}

	public String getMemo() {
		return DictUtils.getDictItemMemo(this.getClass().getSimpleName(),name());
	}

	public static OrgType getByCode(int code){
		for (OrgType type: values()){
			if (type.getCode() == code){
				return type;
			}
		}
		return null;
	}

}
