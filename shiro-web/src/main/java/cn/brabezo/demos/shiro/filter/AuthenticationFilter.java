/*
 * Shiro calls onAccessDenied for requests whose subject is not yet authenticated. This filter
 * tries to log that subject in with the "token" header as a bearer token. A blank header is
 * refused with ERR_106 and a failed login with ERR_107. A refusal writes a JSON error body and
 * returns false, which stops the filter chain, so the request never reaches a controller. Because
 * no status is set, a refused request keeps the response's default status, and callers must read
 * the code field.
 */
package cn.brabezo.demos.shiro.filter;

import cn.brabezo.demos.shiro.common.ErrorCode;
import cn.brabezo.framework.common.AppResponse;
import cn.brabezo.framework.utils.JsonUtils;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.BearerToken;
import org.apache.shiro.web.util.WebUtils;

/**
 * <b>功能描述：</b>令牌认证过滤器：以请求头token登录，缺少或无效时返回错误响应
 */
public class AuthenticationFilter extends org.apache.shiro.web.filter.authc.AuthenticationFilter {

	@Override
	protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {
		String token = WebUtils.toHttp(request).getHeader("token");
		if (StringUtils.isBlank(token)) {
			return refuse(response, ErrorCode.ERR_106);
		}
		try {
			// Returning true lets the request continue as the now logged-in subject. The client's
			// remote host travels with the token.
			getSubject(request, response).login(new BearerToken(token, request.getRemoteHost()));
			return true;
		} catch (AuthenticationException e) {
			return refuse(response, ErrorCode.ERR_107);
		}
	}

	private boolean refuse(ServletResponse response, ErrorCode errorCode) throws IOException {
		response.setContentType("application/json; charset=UTF-8");
		// The error body is written straight to the writer, so it must be the only output the
		// refused request produces.
		JsonUtils.writeValue(response.getWriter(), AppResponse.error(errorCode));
		return false;
	}
}
