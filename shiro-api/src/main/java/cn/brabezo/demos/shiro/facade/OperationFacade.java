/*
 * Operation service contract: lookup by id, listing from a parameter map, create, update, delete
 * by id array, list all, and list by administrator.
 */
package cn.brabezo.demos.shiro.facade;

import cn.brabezo.demos.shiro.bean.response.OperationResp;

import java.util.List;
import java.util.Map;

public interface OperationFacade {

    OperationResp findById(Long operationId);

    List<OperationResp> findList(Map<String, Object> paramMap);

    void create(OperationResp operation);

    void update(OperationResp operation);

    void delete(Long[] ids);

    List<OperationResp> getAll();

    List<OperationResp> findByAdminId(Long adminId);

}
