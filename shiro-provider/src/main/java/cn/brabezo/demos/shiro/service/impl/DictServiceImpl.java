/*
 * Dictionary service that looks dictionaries up by code and deletes the shared DICTS Redis key
 * before each save, update by id, or removal by ids. Later reads therefore cannot find a cached
 * copy that predates the change.
 */
package cn.brabezo.demos.shiro.service.impl;

import cn.brabezo.demos.shiro.common.SystemRedisConstant;
import cn.brabezo.demos.shiro.entity.DictEntity;
import cn.brabezo.demos.shiro.mapper.DictMapper;
import cn.brabezo.demos.shiro.service.DictService;
import cn.brabezo.framework.service.impl.BaseServiceImpl;
import cn.brabezo.starter.redis.common.utils.RedisJsonUtils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.io.Serializable;
import java.util.Collection;

import org.springframework.stereotype.Service;

/**
 * 数据字典变更时清除DictUtils使用的字典缓存
 */
@Service("dictService")
public class DictServiceImpl extends BaseServiceImpl<DictMapper, DictEntity> implements DictService {

	@Override
	public DictEntity findByCode(String code) {
		return getOne(new QueryWrapper<DictEntity>().eq("code", code));
	}

	@Override
	public boolean save(DictEntity entity) {
		// The key is removed before the write runs, so it is gone even when the write itself then
		// fails.
		RedisJsonUtils.remove(SystemRedisConstant.DICTS.getKey());
		return super.save(entity);
	}

	@Override
	public boolean updateById(DictEntity entity) {
		RedisJsonUtils.remove(SystemRedisConstant.DICTS.getKey());
		return super.updateById(entity);
	}

	@Override
	public boolean removeByIds(Collection<? extends Serializable> idList) {
		RedisJsonUtils.remove(SystemRedisConstant.DICTS.getKey());
		return super.removeByIds(idList);
	}
}
