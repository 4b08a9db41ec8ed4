/*
 * Lists the error codes this application reports, each pairing a numeric string code with a
 * Chinese message that is returned through the IException getters.
 */
package cn.brabezo.demos.shiro.common;

import cn.brabezo.framework.exception.IException;

/**
 * <b>功能描述：</b>异常码枚举
 */
public enum ErrorCode implements IException{
	
	/**
	 * 通用错误码
	 */
	ERR_100("100", "系统错误"),
	ERR_101("101", "缺少请求头参数head"),
	ERR_102("102", "缺少body参数"),
	ERR_104("104", "参数错误"),
	ERR_105("105", "签名错误"),
	ERR_106("106", "缺少Token"),
	ERR_107("107", "Token无效"),
	ERR_108("108", "用户未登录"),
	ERR_109("109", "APPID无效"),
	ERR_500("500", "服务器错误"),
	ERR_501("501", "服务器不可用");
	
	/**
	 * code编码
	 */
	private final String code;
	
	/**
	 * 中文描述
	 */
	private final String message;
	
	/**
	 * Codes are kept exactly as the strings given here; the enum does not check that they are
	 * unique.
	 */
	private ErrorCode(String code, String message){
		this.code = code;
		this.message = message;
	}
	
	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		return message;
	}

}
