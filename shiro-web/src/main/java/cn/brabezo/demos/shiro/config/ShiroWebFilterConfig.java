/*
 * Builds on Shiro's Spring web filter configuration by registering the Shiro filter with the
 * servlet container for every URL and by putting this application's own filters under the chain
 * names "authc" and "logout". The two filter beans are also wrapped in disabled registrations,
 * because Spring Boot would otherwise add every Filter bean to the container and run it on all
 * requests outside the Shiro chain.
 */
package cn.brabezo.demos.shiro.config;

import cn.brabezo.demos.shiro.filter.AdminLogoutFilter;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;

import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.spring.web.config.ShiroWebFilterConfiguration;
import org.apache.shiro.web.filter.authc.AuthenticationFilter;
import org.apache.shiro.web.servlet.AbstractShiroFilter;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * <b>功能描述：</b>Shiro Web过滤器配置
 */
@Configuration
public class ShiroWebFilterConfig extends ShiroWebFilterConfiguration {

	/**
	 * 注册springShiroFilter
	 */
	@Bean
	public FilterRegistrationBean<AbstractShiroFilter> registrationShiroFilter(AbstractShiroFilter springShiroFilter){
		FilterRegistrationBean<AbstractShiroFilter> registration = new FilterRegistrationBean<>();
		registration.setFilter(springShiroFilter);
		registration.setName("springShiroFilter");
		// Every request passes through Shiro, which then applies its own chain definitions to each
		// path.
		registration.addUrlPatterns("/*");
		return registration;
	}
	
	/**
	 * 注册authenticationFilter，不在Servlet容器中启用
	 * @param authenticationFilter
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Bean
	public FilterRegistrationBean<?> registration(AuthenticationFilter authenticationFilter){
		FilterRegistrationBean<?> registration = new FilterRegistrationBean(authenticationFilter);
		registration.addUrlPatterns("/*");
		// The registration is disabled so that this filter runs only where a Shiro chain names it.
		registration.setEnabled(false);
		return registration;
	}
	
	/**
	 * 注册AdminLogoutFilter替换Shiro自带的Logout
	 * @param logoutFilter
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Bean
	public FilterRegistrationBean<?> registrationLogoutFilter(AdminLogoutFilter logoutFilter){
		FilterRegistrationBean<?> registration = new FilterRegistrationBean(logoutFilter);
		registration.addUrlPatterns("/*");
		// 不在Servlet容器中启用，仅在Shiro过滤链中使用
		registration.setEnabled(false);
		return registration;
	}
	
	@Bean(name = "authenticationFilter")
    public cn.brabezo.demos.shiro.filter.AuthenticationFilter authenticationFilter() {
        return new cn.brabezo.demos.shiro.filter.AuthenticationFilter();
    }
	
	@Bean(name = "logoutFilter")
    public AdminLogoutFilter logoutFilter() {
        return new AdminLogoutFilter();
    }
	
	@Bean
    @Override
    protected ShiroFilterFactoryBean shiroFilterFactoryBean() {
        ShiroFilterFactoryBean shiroFilterFactoryBean = super.shiroFilterFactoryBean();
        Map<String, Filter> filters = new HashMap<>();
        // Inside a @Configuration class these calls return the container's singleton beans, so the
        // chain uses the same instances as the bean definitions above.
        filters.put("authc", authenticationFilter());
        filters.put("logout", logoutFilter());
        // Any chain definition that uses "authc" or "logout" now resolves to these instances
        // instead of Shiro's default filters of those names.
        shiroFilterFactoryBean.setFilters(filters);
        return shiroFilterFactoryBean;
    }
}
