/*
 * Dubbo provider for operations that converts between OperationResp and OperationEntity around
 * calls to OperationService. Writes take OperationResp itself as input and convert it to an entity
 * before create or update. Reads copy entities back into OperationResp.
 */
package cn.brabezo.demos.shiro.facade.impl;

import cn.brabezo.demos.shiro.bean.response.OperationResp;
import cn.brabezo.demos.shiro.entity.OperationEntity;
import cn.brabezo.demos.shiro.facade.OperationFacade;
import cn.brabezo.demos.shiro.service.OperationService;
import cn.brabezo.framework.utils.BeanUtils;

import com.alibaba.dubbo.config.annotation.Service;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

@Service
public class OperationFacadeImpl implements OperationFacade {
	
	@Resource(name="operationService")
	private OperationService operationService;

    @Override
    public OperationResp findById(Long id) {
        return BeanUtils.toBean(operationService.getById(id), OperationResp.class);
    }
    
    @Override
    public List<OperationResp> findList(Map<String, Object> paramMap) {
        // The service is queried with three null arguments, and each result is copied into
        // OperationResp.
        return BeanUtils.transform(operationService.findList(null, null, null), OperationResp.class);
    }

	@Override
	public void create(OperationResp operation) {
		// Creation goes through the service's own create method rather than the generic save.
		operationService.create(BeanUtils.toBean(operation, OperationEntity.class));
	}

	@Override
	public void update(OperationResp operation) {
		operationService.update(BeanUtils.toBean(operation, OperationEntity.class));
	}

	@Override
	public void delete(Long[] ids) {
		// The array is wrapped as a list for a single batch removal.
		operationService.removeByIds(Arrays.asList(ids));
	}
    
	@Override
	public List<OperationResp> getAll() {
	    return BeanUtils.transform(operationService.getAll(), OperationResp.class);
	}

	@Override
	public List<OperationResp> findByAdminId(Long adminId) {
		// Lists the operations the service finds for this admin, copied into OperationResp.
		return BeanUtils.transform(operationService.findByAdminId(adminId), OperationResp.class);
	}
}
