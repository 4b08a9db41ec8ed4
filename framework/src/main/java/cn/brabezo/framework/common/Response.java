/*
 * Envelope for calls between services that reports the outcome as a boolean rather than a code.
 * success sets the flag and data with no message. error clears the flag, sets the message and
 * leaves data null, so callers should check isSuccess before reading data.
 */
package cn.brabezo.framework.common;

import java.io.Serializable;

/**
 * <b>功能描述：</b>服务间调用响应
 */
public class Response<T> implements Serializable {

	private static final long serialVersionUID = 7153452476498302853L;

	private boolean success;
	private String message;
	private T data;

	public static <T> Response<T> success(T data) {
		Response<T> response = new Response<>();
		response.setSuccess(true);
		response.setData(data);
		return response;
	}

	public static <T> Response<T> error(String message) {
		Response<T> response = new Response<>();
		response.setSuccess(false);
		response.setMessage(message);
		return response;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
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
