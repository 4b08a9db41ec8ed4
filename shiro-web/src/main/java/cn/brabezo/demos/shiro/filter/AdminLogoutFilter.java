/*
 * Requires logout requests to use POST; other methods are not logged out.
 */
package cn.brabezo.demos.shiro.filter;

import org.apache.shiro.web.filter.authc.LogoutFilter;

public class AdminLogoutFilter extends LogoutFilter {
	@Override
	public boolean isPostOnlyLogout() {
		return true;
	}
}
