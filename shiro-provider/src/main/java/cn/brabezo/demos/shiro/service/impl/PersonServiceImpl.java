/*
 * Manages admin accounts as persons: creates and updates AdminEntity rows from request beans and
 * replaces the role links of several persons at once.
 */
package cn.brabezo.demos.shiro.service.impl;

import cn.brabezo.demos.shiro.bean.request.PersonCreateReq;
import cn.brabezo.demos.shiro.bean.request.PersonUpdateReq;
import cn.brabezo.demos.shiro.entity.AdminEntity;
import cn.brabezo.demos.shiro.entity.AdminRoleEntity;
import cn.brabezo.demos.shiro.mapper.AdminMapper;
import cn.brabezo.demos.shiro.mapper.AdminRoleMapper;
import cn.brabezo.demos.shiro.service.PersonService;
import cn.brabezo.framework.service.impl.BaseServiceImpl;
import cn.brabezo.framework.utils.BeanUtils;
import cn.brabezo.framework.utils.PasswordUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("personService")
public class PersonServiceImpl extends BaseServiceImpl<AdminMapper, AdminEntity> implements PersonService {

	@Resource
	private AdminRoleMapper adminRoleMapper;

	@Override
	public boolean create(PersonCreateReq req) {
		AdminEntity admin = BeanUtils.toBean(req, AdminEntity.class);
		// The copied plain password is overwritten with the encoded form before save, so the
		// request's text never reaches the row.
		admin.setPassword(PasswordUtils.encode(req.getPassword()));
		return save(admin);
	}

	@Override
	public boolean update(PersonUpdateReq req) {
		return updateById(BeanUtils.toBean(req, AdminEntity.class));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void updateRoleBatch(Long[] personIds, Long[] roleIds, String operator) {
		// Each person's existing role links are all deleted and one row per role id inserted, so
		// the result is exactly the given roles; an empty roleIds array strips every role. Persons
		// [1, 2] with roles [3, 4] give two deletes and four inserts, rolled back together if any
		// throws.
		for (Long personId : personIds) {
			adminRoleMapper.delete(new QueryWrapper<AdminRoleEntity>().eq("admin_id", personId));
			for (Long roleId : roleIds) {
				AdminRoleEntity adminRole = new AdminRoleEntity();
				adminRole.setAdminId(personId);
				adminRole.setRoleId(roleId);
				adminRoleMapper.insert(adminRole);
			}
		}
	}
}
