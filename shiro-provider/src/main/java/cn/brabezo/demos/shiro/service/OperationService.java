/*
 * Service for operations under menus, with create, update, full listing, and a lookup of the
 * operations reachable through an admin's roles.
 */
package cn.brabezo.demos.shiro.service;

import cn.brabezo.demos.shiro.entity.OperationEntity;
import cn.brabezo.framework.service.BaseService;

import java.util.List;

public interface OperationService extends BaseService<OperationEntity> {

	boolean create(OperationEntity operation);

	boolean update(OperationEntity operation);

	List<OperationEntity> getAll();

	/**
	 * 管理员的角色拥有的操作
	 */
	List<OperationEntity> findByAdminId(Long adminId);
}
