/*
 * Dubbo provider for dictionary entries that leaves storage to DictService. Writes map request
 * objects to DictEntity, and reads map entities to DictResp. Paged queries convert their content
 * through the Page's own transform.
 */
package cn.brabezo.demos.shiro.facade.impl;

import cn.brabezo.demos.shiro.bean.request.DictReq;
import cn.brabezo.demos.shiro.bean.response.DictResp;
import cn.brabezo.demos.shiro.entity.DictEntity;
import cn.brabezo.demos.shiro.facade.DictFacade;
import cn.brabezo.demos.shiro.service.DictService;
import cn.brabezo.framework.common.Page;
import cn.brabezo.framework.common.Pageable;
import cn.brabezo.framework.utils.BeanUtils;

import com.alibaba.dubbo.config.annotation.Service;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

@Service
public class DictFacadeImpl implements DictFacade {

	@Resource(name="dictService")
	private DictService dictService;
	
	@Override
	public void create(DictReq dict) {
		// save inserts the copied entity as a new row.
		dictService.save(BeanUtils.toBean(dict, DictEntity.class));
	}

	@Override
	public DictResp findById(Long id) {
		return BeanUtils.toBean(dictService.getById(id), DictResp.class);
	}

	@Override
	public void update(DictReq dict) {
		dictService.updateById(BeanUtils.toBean(dict, DictEntity.class));
	}

	@Override
	public Page<DictResp> findPage(Pageable pageable) {
		// The service returns a page of entities, and transform turns its content into DictResp.
		return dictService.findPage(pageable).transform(DictResp.class);
	}

	@Override
	public void remove(Long... ids) {
		// The varargs are wrapped as a list for one batch delete; calling with no IDs passes an
		// empty list.
		dictService.removeByIds(Arrays.asList(ids));
	}

	@Override
	public DictResp findByCode(String code) {
		// Looks the entry up by its code rather than its ID, then copies it into DictResp.
		DictEntity entity = dictService.findByCode(code);
		return BeanUtils.toBean(entity, DictResp.class);
	}

	@Override
	public List<DictResp> findAll() {
		List<DictEntity> entities = dictService.list();
		return BeanUtils.transform(entities, DictResp.class);
	}

}
