/*
 * Implements admin login bookkeeping, sessions held in Redis, menu lookup by role, and password
 * change over the sys_admin table. A session sits under two keys: one maps the token to an
 * AdminSession, the other maps the admin id to the token. login writes both keys; logout reads the
 * second to delete the first. findMenus goes from admin to role ids through AdminRoleMapper, then
 * to a menu tree through MenuService. Each row update passes a fresh entity holding only the id
 * and the changed columns.
 */
package cn.brabezo.demos.shiro.service.impl;

import cn.brabezo.demos.shiro.bean.response.MenuTreeNode;
import cn.brabezo.demos.shiro.common.AdminSession;
import cn.brabezo.demos.shiro.common.SystemRedisConstant;
import cn.brabezo.demos.shiro.entity.AdminEntity;
import cn.brabezo.demos.shiro.entity.AdminRoleEntity;
import cn.brabezo.demos.shiro.mapper.AdminMapper;
import cn.brabezo.demos.shiro.mapper.AdminRoleMapper;
import cn.brabezo.demos.shiro.service.AdminService;
import cn.brabezo.demos.shiro.service.MenuService;
import cn.brabezo.framework.common.AppResponse;
import cn.brabezo.framework.service.impl.BaseServiceImpl;
import cn.brabezo.framework.utils.PasswordUtils;
import cn.brabezo.starter.redis.common.RedisKey;
import cn.brabezo.starter.redis.common.utils.RedisJsonUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("adminService")
public class AdminServiceImpl extends BaseServiceImpl<AdminMapper, AdminEntity> implements AdminService {

	@Resource(name="menuService")
	private MenuService menuService;

	@Resource
	private AdminRoleMapper adminRoleMapper;

	@Override
	public AdminEntity findByUsername(String username) {
		return getOne(new QueryWrapper<AdminEntity>().eq("username", username));
	}

	@Override
	public AdminEntity findByMobile(String mobile) {
		return getOne(new QueryWrapper<AdminEntity>().eq("mobile", mobile));
	}

	@Override
	public boolean loginFailure(Long adminId, String ip) {
		AdminEntity admin = getById(adminId);
		if (admin == null) {
			return false;
		}
		AdminEntity failure = new AdminEntity();
		failure.setId(adminId);
		// Reads the stored count and writes that count plus one, treating null as zero: null
		// becomes 1 and 4 becomes 5. The read and the write are two separate calls.
		failure.setLoginFailureCount(admin.getLoginFailureCount() == null ? 1 : admin.getLoginFailureCount() + 1);
		return updateById(failure);
	}

	@Override
	public AdminSession login(Long adminId, String token, String ip) {
		AdminEntity admin = getById(adminId);
		Date now = new Date();
		AdminEntity login = new AdminEntity();
		login.setId(adminId);
		login.setLastLoginIp(ip);
		login.setLastLoginTime(now);
		// A successful login clears the failure streak that loginFailure counts up.
		login.setLoginFailureCount(0);
		updateById(login);

		AdminSession session = new AdminSession();
		session.setAdminId(adminId);
		session.setUsername(admin.getUsername());
		session.setToken(token);
		session.setIp(ip);
		session.setLoginTime(now);
		// 同一管理员只保留最新的令牌
		logout(adminId);
		// The logout call just above must come before these writes, because it deletes the
		// admin-id key and would erase the new mapping if it ran afterwards. Both keys take the
		// RedisKey.HOUR expiry.
		RedisJsonUtils.set(SystemRedisConstant.SESSION_TOKEN_USER.fill(token).getKey(), session, RedisKey.HOUR.intValue());
		RedisJsonUtils.set(SystemRedisConstant.SESSION_USER_ID_TOKEN.fill(adminId).getKey(), token, RedisKey.HOUR.intValue());
		return session;
	}

	@Override
	public void logout(Long adminId) {
		String userIdKey = SystemRedisConstant.SESSION_USER_ID_TOKEN.fill(adminId).getKey();
		// Gets the token stored by the previous login; if it is null there is no token key to
		// delete.
		Object token = RedisJsonUtils.get(userIdKey);
		if (token != null) {
			RedisJsonUtils.remove(SystemRedisConstant.SESSION_TOKEN_USER.fill(token).getKey());
		}
		// Removed in every case, whether or not a token was found.
		RedisJsonUtils.remove(userIdKey);
	}

	@Override
	public List<MenuTreeNode> findMenus(Long adminId, Integer systemType) {
		// Collected into a set, so duplicate role links count once; an admin with no roles yields
		// an empty set.
		Set<Long> roleIds = findAdminRolesByAdminId(adminId).stream().map(AdminRoleEntity::getRoleId).collect(Collectors.toSet());
		List<MenuTreeNode> menus = menuService.findTree(roleIds);
		if (systemType != null) {
			// Filters only top-level nodes, comparing the boxed codes with equals. With systemType
			// 2, roots of types 1, 2 and null leave just the type-2 root, whose children are not
			// checked. A null systemType keeps every root.
			menus.removeIf(menu -> !systemType.equals(menu.getSystemType()));
		}
		return menus;
	}

	@Override
	public AppResponse<Boolean> updatePassword(Long adminId, String currentPassword, String password) {
		AdminEntity admin = getById(adminId);
		// A missing admin and a wrong current password give the same error, and nothing is
		// written.
		if (admin == null || !PasswordUtils.matches(currentPassword, admin.getPassword())) {
			return AppResponse.error("当前密码错误");
		}
		AdminEntity update = new AdminEntity();
		update.setId(adminId);
		update.setPassword(PasswordUtils.encode(password));
		return AppResponse.success(updateById(update));
	}

	@Override
	public List<AdminRoleEntity> findAdminRolesByAdminId(Long adminId) {
		// Filters on the column name admin_id, not on the adminId property name.
		return adminRoleMapper.selectList(new QueryWrapper<AdminRoleEntity>().eq("admin_id", adminId));
	}
}
