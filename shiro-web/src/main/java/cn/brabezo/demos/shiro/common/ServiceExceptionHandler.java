/*
 * Any ServiceException escaping a controller becomes AppResponse.error, which as REST advice is
 * written as the response body; other exception types pass this handler by.
 */
package cn.brabezo.demos.shiro.common;

import cn.brabezo.framework.common.AppResponse;
import cn.brabezo.framework.exception.ServiceException;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * <b>功能描述：</b>将拦截器与控制器抛出的业务异常以AppResponse返回
 */
@RestControllerAdvice
public class ServiceExceptionHandler {

	@ExceptionHandler(ServiceException.class)
	public AppResponse<Object> handle(ServiceException e) {
		return AppResponse.error(e);
	}
}
