/*
 * Dictionary service that adds lookup of a single dictionary by its code.
 */
package cn.brabezo.demos.shiro.service;

import cn.brabezo.demos.shiro.entity.DictEntity;
import cn.brabezo.framework.service.BaseService;

public interface DictService extends BaseService<DictEntity> {

	DictEntity findByCode(String code);
}
