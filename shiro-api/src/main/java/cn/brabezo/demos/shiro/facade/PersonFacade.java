/*
 * Person service contract: lookup of one or several persons by id, paged listing, create and
 * update from request beans, password change by id, and a batch role update that takes person ids,
 * role ids and an operator.
 */
package cn.brabezo.demos.shiro.facade;

import cn.brabezo.demos.shiro.bean.request.PersonCreateReq;
import cn.brabezo.demos.shiro.bean.request.PersonUpdateReq;
import cn.brabezo.demos.shiro.bean.response.PersonResp;
import cn.brabezo.framework.common.Page;
import cn.brabezo.framework.common.Pageable;

import java.util.List;

public interface PersonFacade {

	PersonResp findById(Long personId);

    List<PersonResp> findByIds(List<Long> personIds);

    Page<PersonResp> findPage(Pageable pageRequest);

	void create(PersonCreateReq person);

	void update(PersonUpdateReq person);
	
	void changePassword(Long personId, String password);

	void updateRoleBatch(Long[] personIds, Long[] roleIds, String operator);

}
