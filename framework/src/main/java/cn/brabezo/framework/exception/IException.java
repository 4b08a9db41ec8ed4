package cn.brabezo.framework.exception;

/**
 * <b>功能描述：</b>异常码接口
 */
public interface IException {

	/**
	 * 异常码
	 */
	String getCode();

	/**
	 * 异常描述
	 */
	String getMessage();
}
