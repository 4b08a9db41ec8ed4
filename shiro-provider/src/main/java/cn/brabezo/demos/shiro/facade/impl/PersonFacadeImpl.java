/*
 * Dubbo provider for person records, delegating to PersonService. Password changes are written
 * through AdminService onto the admin row with the same ID as the person.
 */
package cn.brabezo.demos.shiro.facade.impl;

import cn.brabezo.demos.shiro.bean.request.PersonCreateReq;
import cn.brabezo.demos.shiro.bean.request.PersonUpdateReq;
import cn.brabezo.demos.shiro.bean.response.PersonResp;
import cn.brabezo.demos.shiro.entity.AdminEntity;
import cn.brabezo.demos.shiro.facade.PersonFacade;
import cn.brabezo.demos.shiro.service.AdminService;
import cn.brabezo.demos.shiro.service.PersonService;
import cn.brabezo.framework.common.Page;
import cn.brabezo.framework.common.Pageable;
import cn.brabezo.framework.utils.BeanUtils;
import cn.brabezo.framework.utils.PasswordUtils;

import com.alibaba.dubbo.config.annotation.Service;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

@Service
public class PersonFacadeImpl implements PersonFacade {
	
	@Resource(name="personService")
	private PersonService personService;
	@Resource(name="adminService")
	private AdminService adminService;
	
	@Override
	public PersonResp findById(Long id) {
		return BeanUtils.toBean(personService.getById(id), PersonResp.class);
	}

	@Override
	public List<PersonResp> findByIds(List<Long> ids) {
		// listByIds yields a collection, which is gathered into a list before each element is
		// copied into PersonResp.
		return BeanUtils.transform(personService.listByIds(ids).stream().collect(Collectors.toList()), PersonResp.class);
	}

	@Override
	public Page<PersonResp> findPage(Pageable pageable) {
		return personService.findPage(pageable).transform(PersonResp.class);
	}

	@Override
	public void create(PersonCreateReq req) {
		personService.create(req);
	}

	@Override
	public void update(PersonUpdateReq req) {
		personService.update(req);
	}

	@Override
	public void changePassword(Long personId, String newPassword) {
		// The new entity carries only the ID and the encoded password. Under MyBatis-Plus' default
		// field strategy, null fields are left out of the update, so the row's other columns keep
		// their values.
		AdminEntity admin = new AdminEntity();
		admin.setId(personId);
		// The plain password is encoded before it is stored; only the output of
		// PasswordUtils.encode reaches the database.
		admin.setPassword(PasswordUtils.encode(newPassword));
		adminService.updateById(admin);
	}

    @Override
    public void updateRoleBatch(Long[] personIds, Long[] roleIds, String operator) {
        // The person IDs, role IDs and operator name are forwarded unchanged for the service's
        // batch role assignment.
        personService.updateRoleBatch(personIds, roleIds, operator);
    }
}
