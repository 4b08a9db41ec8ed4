/*
 * Unchecked business exception that carries a string code alongside its message, implementing
 * IException so AppResponse.error can read both.
 */
package cn.brabezo.framework.exception;

/**
 * <b>功能描述：</b>业务异常
 */
public class ServiceException extends RuntimeException implements IException {

	private static final long serialVersionUID = 4126478402417934535L;

	/**
	 * 未指定异常码时的默认异常码
	 */
	public static final String DEFAULT_CODE = "500";

	private final String code;

	public ServiceException(String code, String message) {
		super(message);
		this.code = code;
	}

	public static ServiceException error(String message) {
		return new ServiceException(DEFAULT_CODE, message);
	}

	/**
	 * Copies code and message from another IException into a throwable form; no cause is attached.
	 */
	public static ServiceException error(IException exception) {
		return new ServiceException(exception.getCode(), exception.getMessage());
	}

	@Override
	public String getCode() {
		return code;
	}
}
