/*
 * Stores operations and resolves which operations an admin may use by walking from the admin to
 * its roles, then to role-operation links, then to operation rows.
 */
package cn.brabezo.demos.shiro.service.impl;

import cn.brabezo.demos.shiro.entity.AdminRoleEntity;
import cn.brabezo.demos.shiro.entity.OperationEntity;
import cn.brabezo.demos.shiro.entity.RoleOperationEntity;
import cn.brabezo.demos.shiro.mapper.OperationMapper;
import cn.brabezo.demos.shiro.mapper.RoleOperationMapper;
import cn.brabezo.demos.shiro.service.AdminService;
import cn.brabezo.demos.shiro.service.OperationService;
import cn.brabezo.framework.service.impl.BaseServiceImpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("operationService")
public class OperationServiceImpl extends BaseServiceImpl<OperationMapper, OperationEntity> implements OperationService {

	@Resource(name="adminService")
	private AdminService adminService;
	@Resource
	private RoleOperationMapper roleOperationMapper;

	@Override
	public boolean create(OperationEntity operation) {
		return save(operation);
	}

	@Override
	public boolean update(OperationEntity operation) {
		return updateById(operation);
	}

	@Override
	public List<OperationEntity> getAll() {
		return list();
	}

	@Override
	public List<OperationEntity> findByAdminId(Long adminId) {
		// Role ids come from the admin's role links, de-duplicated by the Set; an admin without
		// roles returns an empty list before any link query.
		Set<Long> roleIds = adminService.findAdminRolesByAdminId(adminId).stream().map(AdminRoleEntity::getRoleId).collect(Collectors.toSet());
		if (roleIds.isEmpty()) {
			return new ArrayList<>();
		}
		// An operation granted through several roles appears once: roles {5, 7} both linking
		// operation 9 give the set {9} and one row.
		Set<Long> operationIds = roleOperationMapper.selectList(new QueryWrapper<RoleOperationEntity>().in("role_id", roleIds))
				.stream().map(RoleOperationEntity::getOperationId).collect(Collectors.toSet());
		// The empty check keeps an empty id list from reaching listByIds; either way the caller
		// gets a new ArrayList.
		return operationIds.isEmpty() ? new ArrayList<>() : new ArrayList<>(listByIds(operationIds));
	}
}
