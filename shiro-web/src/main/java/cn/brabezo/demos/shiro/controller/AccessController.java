/*
 * Issues login tokens over HTTP. The controller looks up the account through the remote
 * AdminFacade and compares the submitted password with the stored hash. A wrong password records a
 * failure with the client's address. A correct one hands a fresh random token to the facade's
 * login, and the session it returns becomes the response data.
 */
package cn.brabezo.demos.shiro.controller;

import cn.brabezo.demos.shiro.bean.request.ApplyUserTokenReq;
import cn.brabezo.demos.shiro.bean.response.AdminResp;
import cn.brabezo.demos.shiro.common.AdminSession;
import cn.brabezo.demos.shiro.facade.AdminFacade;
import cn.brabezo.framework.common.AppResponse;
import cn.brabezo.framework.exception.ServiceException;
import cn.brabezo.framework.utils.PasswordUtils;

import com.alibaba.dubbo.config.annotation.Reference;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <b>功能描述：</b>访问令牌
 */
@Api(tags = "访问令牌")
@RestController
@RequestMapping("/access")
public class AccessController {

	/**
	 * The reference dials a fixed Dubbo address directly instead of using a registry. Because it
	 * is lazy, the connection is opened on the first call, not at startup.
	 */
	@Reference(lazy = true, url = "dubbo://127.0.0.1:20882")
	private AdminFacade adminFacade;

	/**
	 * 用户名密码正确时登录并返回会话（含令牌），密码错误时记录登录失败
	 */
	@ApiOperation("申请用户令牌")
	@PostMapping("/applyUserToken")
	public AppResponse<AdminSession> applyUserToken(@RequestBody ApplyUserTokenReq req, HttpServletRequest request) {
		AdminResp admin = adminFacade.findByUsername(req.getUsername());
		// An unknown username gets the same message as a wrong password, so a caller cannot tell
		// which of the two failed.
		if (admin == null) {
			throw ServiceException.error("用户名或密码错误");
		}
		if (!PasswordUtils.matches(req.getPassword(), admin.getPassword())) {
			// A failure is recorded only when the account exists and the password is wrong.
			adminFacade.loginFailure(admin.getId(), request.getRemoteAddr());
			throw ServiceException.error("用户名或密码错误");
		}
		// A UUID has 36 characters; with its four hyphens removed, the token is 32 hex characters.
		String token = UUID.randomUUID().toString().replace("-", "");
		return AppResponse.success(adminFacade.login(admin.getId(), token, request.getRemoteAddr()));
	}
}
