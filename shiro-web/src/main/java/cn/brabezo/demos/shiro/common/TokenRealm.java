/*
 * Authenticates bearer tokens by looking up the admin session stored in Redis under a key built
 * from the token, and on logout asks the admin facade to end that session.
 */
package cn.brabezo.demos.shiro.common;

import cn.brabezo.demos.shiro.facade.AdminFacade;
import cn.brabezo.starter.redis.common.utils.RedisJsonUtils;

import com.alibaba.dubbo.config.annotation.Reference;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.BearerToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.realm.AuthenticatingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.springframework.stereotype.Component;

/**
 * <b>功能描述：</b>令牌认证：Redis中存在令牌对应的管理员会话即认证通过，退出时结束该会话
 */
@Component
public class TokenRealm extends AuthenticatingRealm {

	@Reference(lazy = true, url = "dubbo://127.0.0.1:20882")
	private AdminFacade adminFacade;

	public TokenRealm() {
		// Limits this realm to BearerToken, so the cast below holds.
		setAuthenticationTokenClass(BearerToken.class);
	}

	@Override
	protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authenticationToken) {
		String token = ((BearerToken) authenticationToken).getToken();
		AdminSession session = (AdminSession) RedisJsonUtils.get(SystemRedisConstant.SESSION_TOKEN_USER.fill(token).getKey());
		// Null makes Shiro reject the token; otherwise the session is the principal and the token
		// doubles as the credential, so the matcher's comparison passes.
		return session == null ? null : new SimpleAuthenticationInfo(session, token, getName());
	}

	@Override
	public void onLogout(PrincipalCollection principals) {
		super.onLogout(principals);
		AdminSession session = principals.oneByType(AdminSession.class);
		if (session != null) {
			adminFacade.logout(session.getAdminId());
		}
	}
}
