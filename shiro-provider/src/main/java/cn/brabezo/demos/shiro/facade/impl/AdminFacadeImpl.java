/*
 * Exposes admin account operations as a Dubbo service by delegating each call to AdminService.
 * Lookups, list queries and updates copy between AdminEntity and the AdminResp transfer type with
 * BeanUtils, so callers never handle the persistence class. Login, logout, failed-login, password
 * and menu calls pass straight through and return the service's own result types.
 */
package cn.brabezo.demos.shiro.facade.impl;

import cn.brabezo.demos.shiro.bean.response.AdminResp;
import cn.brabezo.demos.shiro.bean.response.AdminRoleResp;
import cn.brabezo.demos.shiro.bean.response.MenuTreeNode;
import cn.brabezo.demos.shiro.common.AdminSession;
import cn.brabezo.demos.shiro.entity.AdminEntity;
import cn.brabezo.demos.shiro.facade.AdminFacade;
import cn.brabezo.demos.shiro.service.AdminService;
import cn.brabezo.demos.shiro.service.MenuService;
import cn.brabezo.demos.shiro.service.RoleService;
import cn.brabezo.framework.common.AppResponse;
import cn.brabezo.framework.utils.BeanUtils;

import com.alibaba.dubbo.config.annotation.Service;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

/**
 * This is Dubbo's Service annotation, not Spring's, so the class is published as a remote
 * provider; it is found through the DubboComponentScan on Application.
 */
@Service
public class AdminFacadeImpl implements AdminFacade {
	
	/**
	 * Injection is by bean name, so the services must be registered as "adminService",
	 * "menuService" and "roleService".
	 */
	@Resource(name="adminService")
	private AdminService adminService;
	
	@Resource(name="menuService")
	private MenuService menuService;
	
	@Resource(name="roleService")
	private RoleService roleService;

	@Override
	public AdminResp findById(Long id) {
		AdminEntity entity = adminService.getById(id);
		return BeanUtils.toBean(entity, AdminResp.class);
	}

	@Override
	public AdminResp findByUsername(String username) {
		AdminEntity entity = adminService.findByUsername(username);
		return BeanUtils.toBean(entity, AdminResp.class);
	}

	@Override
	public AdminResp findByMobile(String mobile) {
		AdminEntity entity = adminService.findByMobile(mobile);
		return BeanUtils.toBean(entity, AdminResp.class);
	}

	@Override
	public boolean loginFailure(Long adminId, String ip) {
		return adminService.loginFailure(adminId, ip);
	}

	@Override
	public AdminSession login(Long adminId, String token, String ip) {
		return adminService.login(adminId, token, ip);
	}

	@Override
	public void logout(Long adminId) {
		adminService.logout(adminId);
	}

	@Override
	public List<MenuTreeNode> findMenus(Long adminId, Integer systemType) {
		return adminService.findMenus(adminId, systemType);
	}

	@Override
	public AppResponse<Boolean> updatePassword(Long adminId, String currentPassword, String password) {
		return adminService.updatePassword(adminId, currentPassword, password);
	}

	@Override
	public void update(AdminResp admin) {
		// The response is copied back into an entity, and updateById picks the row by its id
		// property.
		adminService.updateById(BeanUtils.toBean(admin, AdminEntity.class));
	}

    @Override
    public List<AdminResp> findList(Map<String, Object> paramMap) {
        // Reads every admin row through the service's list() and copies each one into AdminResp.
        List<AdminEntity> list = adminService.list();
        return BeanUtils.transform(list, AdminResp.class);
    }
    
    @Override
    public List<AdminRoleResp> findAdminRolesByAdminId(Long adminId) {
        // The admin's role links are copied element by element into AdminRoleResp.
        return BeanUtils.transform(adminService.findAdminRolesByAdminId(adminId), AdminRoleResp.class);
    }
}
