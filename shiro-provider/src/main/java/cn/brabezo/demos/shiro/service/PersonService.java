/*
 * Person-facing service over the same AdminEntity rows, taking create and update requests and
 * reassigning roles for many people at once, with an operator name recorded on the batch.
 */
package cn.brabezo.demos.shiro.service;

import cn.brabezo.demos.shiro.bean.request.PersonCreateReq;
import cn.brabezo.demos.shiro.bean.request.PersonUpdateReq;
import cn.brabezo.demos.shiro.entity.AdminEntity;
import cn.brabezo.framework.service.BaseService;

/**
 * 人员即管理员账号，与管理员同表同ID
 */
public interface PersonService extends BaseService<AdminEntity> {

	/**
	 * 创建账号，密码保存为加盐的BCrypt哈希
	 */
	boolean create(PersonCreateReq req);

	boolean update(PersonUpdateReq req);

	/**
	 * 将每个人员的角色设置为指定角色
	 */
	void updateRoleBatch(Long[] personIds, Long[] roleIds, String operator);
}
