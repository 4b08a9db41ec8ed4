/*
 * System log service contract: create an entry, page through entries with a filter request, fetch
 * one by id, delete by ids, and clear.
 */
package cn.brabezo.demos.shiro.facade;

import cn.brabezo.demos.shiro.bean.request.SysLogFindPageReq;
import cn.brabezo.demos.shiro.bean.request.SysLogReq;
import cn.brabezo.demos.shiro.bean.response.SysLogResp;
import cn.brabezo.framework.common.Page;

public interface SysLogFacade {

	void create(SysLogReq sysLog);

	Page<SysLogResp> findPage(SysLogFindPageReq sysLogFindPageReq);

	SysLogResp findById(Long id);

    void delete(Long... ids);

	void clear();

}
