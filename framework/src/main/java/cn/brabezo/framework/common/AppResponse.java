/*
 * Builds the uniform response envelope returned by interfaces: a string code, a message and an
 * optional payload. Success responses carry code 200, the fixed message and the data. Error
 * responses copy code and message from an IException and leave data null. The message-only error
 * wraps the text in a ServiceException, so it gets that class's default code 500.
 */
package cn.brabezo.framework.common;

import cn.brabezo.framework.exception.IException;
import cn.brabezo.framework.exception.ServiceException;

import java.io.Serializable;

/**
 * <b>功能描述：</b>接口响应
 */
public class AppResponse<T> implements Serializable {

	private static final long serialVersionUID = -2907716434386233546L;

	/**
	 * 成功响应码
	 */
	public static final String SUCCESS_CODE = "200";

	private String code;
	private String message;
	private T data;

	public static <T> AppResponse<T> success(T data) {
		AppResponse<T> response = new AppResponse<>();
		response.setCode(SUCCESS_CODE);
		response.setMessage("成功");
		response.setData(data);
		return response;
	}

	public static <T> AppResponse<T> error(IException exception) {
		AppResponse<T> response = new AppResponse<>();
		response.setCode(exception.getCode());
		response.setMessage(exception.getMessage());
		return response;
	}

	/**
	 * Example: error("x") yields code 500 and message x.
	 */
	public static <T> AppResponse<T> error(String message) {
		return error(ServiceException.error(message));
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
