/*
 * Role service contract: lookup by id, paged listing, create and update from request beans, and
 * single or batch removal. Each write method reports its outcome as a boolean.
 */
package cn.brabezo.demos.shiro.facade;

import cn.brabezo.demos.shiro.bean.request.RoleCreateReq;
import cn.brabezo.demos.shiro.bean.request.RoleUpdateReq;
import cn.brabezo.demos.shiro.bean.response.RoleResp;
import cn.brabezo.framework.common.Page;
import cn.brabezo.framework.common.Pageable;

import java.util.List;

public interface RoleFacade {

    RoleResp findById(Long id);

    Page<RoleResp> findPage(Pageable pageRequest);

	boolean create(RoleCreateReq role);

    boolean update(RoleUpdateReq role);

    boolean removeById(Long id);

    boolean removeByIdBatch(List<Long> ids);

}
