/*
 * Sets which request paths need a token and where Shiro keeps its sessions.
 */
package cn.brabezo.demos.shiro.config;

import cn.brabezo.demos.shiro.common.SessionRedisDao;

import org.apache.shiro.session.mgt.eis.SessionDAO;
import org.apache.shiro.spring.web.config.DefaultShiroFilterChainDefinition;
import org.apache.shiro.spring.web.config.ShiroFilterChainDefinition;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * <b>功能描述：</b>Shiro过滤链与会话存储配置
 */
@Configuration
public class ShiroConfig {

	/**
	 * 申请令牌与Swagger页面无需登录，退出需POST且带令牌，其余请求均需令牌
	 */
	@Bean
	public ShiroFilterChainDefinition shiroFilterChainDefinition() {
		DefaultShiroFilterChainDefinition chain = new DefaultShiroFilterChainDefinition();
		// Shiro matches paths in the order added and the first match wins, so these open paths
		// must precede the catch-all.
		chain.addPathDefinition("/access/applyUserToken", "anon");
		chain.addPathDefinition("/doc.html", "anon");
		chain.addPathDefinition("/webjars/**", "anon");
		chain.addPathDefinition("/swagger-resources/**", "anon");
		chain.addPathDefinition("/v2/api-docs", "anon");
		// authc runs first, so only an authenticated subject reaches logout, which ends it and
		// triggers the realm's onLogout.
		chain.addPathDefinition("/logout", "authc, logout");
		chain.addPathDefinition("/**", "authc");
		return chain;
	}

	/**
	 * 会话保存在Redis中
	 */
	@Bean
	public SessionDAO sessionDAO() {
		return new SessionRedisDao();
	}
}
