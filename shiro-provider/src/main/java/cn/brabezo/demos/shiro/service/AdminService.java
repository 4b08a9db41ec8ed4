/*
 * Contract for admin accounts: lookup by username or mobile, login bookkeeping with a session held
 * in Redis, menu trees built from the admin's roles, and password change. loginFailure and login
 * record the two outcomes of a sign-in attempt, and logout undoes what login stores.
 */
package cn.brabezo.demos.shiro.service;

import cn.brabezo.demos.shiro.bean.response.MenuTreeNode;
import cn.brabezo.demos.shiro.common.AdminSession;
import cn.brabezo.demos.shiro.entity.AdminEntity;
import cn.brabezo.demos.shiro.entity.AdminRoleEntity;
import cn.brabezo.framework.common.AppResponse;
import cn.brabezo.framework.service.BaseService;

import java.util.List;

public interface AdminService extends BaseService<AdminEntity> {

	AdminEntity findByUsername(String username);

	AdminEntity findByMobile(String mobile);

	/**
	 * 记录一次登录失败
	 */
	boolean loginFailure(Long adminId, String ip);

	/**
	 * 记录登录，并在Redis中保存令牌与会话
	 */
	AdminSession login(Long adminId, String token, String ip);

	/**
	 * 删除管理员的令牌与会话
	 */
	void logout(Long adminId);

	/**
	 * 管理员的角色可访问的指定系统类型的菜单树
	 */
	List<MenuTreeNode> findMenus(Long adminId, Integer systemType);

	/**
	 * Reports a mismatched current password as an error response rather than an exception.
	 */
	AppResponse<Boolean> updatePassword(Long adminId, String currentPassword, String password);

	List<AdminRoleEntity> findAdminRolesByAdminId(Long adminId);
}
