/*
 * Serves data dictionary lookups from static methods. Each call reads the full list through
 * RedisJsonUtils.queryWithCache under the DICTS key, with DictFacade.findAll as the loader, then
 * refreshes static maps keyed by dictionary code and answers from them. Spring's PostConstruct
 * call to init must finish before any lookup, because static code reaches the facade only through
 * the stored instance. Entries in the maps are added or overwritten but never cleared.
 */
package cn.brabezo.demos.shiro.utils;

import cn.brabezo.demos.shiro.bean.response.DictItemResp;
import cn.brabezo.demos.shiro.bean.response.DictResp;
import cn.brabezo.demos.shiro.common.SystemRedisConstant;
import cn.brabezo.demos.shiro.facade.DictFacade;
import cn.brabezo.starter.redis.common.utils.RedisJsonUtils;

import com.alibaba.dubbo.config.annotation.Reference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * 数据字典工具
 */
@Component
public class DictUtils {

	/**
	 * Lazy Dubbo reference bound to a fixed direct URL, so no connection is made until the first
	 * call.
	 */
	@Reference(lazy = true,url = "dubbo://127.0.0.1:20882")
	private DictFacade dictFacade;

	private static DictUtils dictUtils;

	@PostConstruct
	public void init(){
		dictUtils = this;
		dictUtils.dictFacade = this.dictFacade;
	}

	private static List<DictResp> dicts = new ArrayList<>();
	private static Map<String, DictResp> dictMaps = new HashMap<>();
	/**
	 * Maps each dictionary code to its items, keyed by item code.
	 */
	private static Map<String, Map<String, DictItemResp>> dictItemMaps = new HashMap<>();
	/**
	 * Maps each dictionary code to its item memos, keyed by item value; getValuesMap returns these
	 * inner maps.
	 */
	private static Map<String, Map<String, Object>> dictItemDatas = new HashMap<>();

	private DictUtils() {
	}

	/**
	 * 查询数据表的数据字典
	 */
	public static List<DictResp> getDicts() {
		return RedisJsonUtils.queryWithCache(SystemRedisConstant.DICTS,()->dictUtils.dictFacade.findAll());
	}

	/**
	 * 根据字典编码查询字典项列表
	 */
	public static synchronized List<DictItemResp> getDictItems(String dictCode) {
		List<DictResp> dicts = DictUtils.getDicts();

		for (DictResp dict : dicts) {
			dictMaps.put(dict.getCode(), dict);
		}

		// An unknown code gives null. Codes seen in earlier loads still answer, because dictMaps
		// is never cleared.
		if (dictMaps.get(dictCode) == null) {
			return null;
		}
		return dictMaps.get(dictCode).getDictItems();
	}

	/**
	 * 根据系统字典和系统字典项编码查询系统字典项
	 */
	public static synchronized DictItemResp getDictItem(String dictCode, String dictItemCode) {
		List<DictResp> dicts = DictUtils.getDicts();
		for (DictResp dict : dicts) {
			for (DictItemResp dictItem : dict.getDictItems()) {
				// Both per-dictionary maps are created together and only on a first item, so a
				// dictionary with no items has neither.
				if (dictItemMaps.get(dict.getCode()) == null) {
					dictItemMaps.put(dict.getCode(), new HashMap<>());
					dictItemDatas.put(dict.getCode(), new HashMap<>());
				}
				dictItemMaps.get(dict.getCode()).put(dictItem.getCode(), dictItem);
				dictItemDatas.get(dict.getCode()).put(dictItem.getValue(),dictItem.getMemo());
			}
		}
		if (dictItemMaps.get(dictCode) == null) {
			return null;
		}
		return dictItemMaps.get(dictCode).get(dictItemCode);
	}

	/**
	 * 根据系统字典和系统字典项编码查询系统字典项备注
	 */
	public static synchronized String getDictItemMemo(String dictCode, String dictItemCode) {
		//查询数据表的数据字典
		dicts = RedisJsonUtils.queryWithCache(SystemRedisConstant.DICTS,()->dictUtils.dictFacade.findAll());

		for (DictResp dict : dicts) {
			dictMaps.put(dict.getCode(), dict);
			for (DictItemResp dictItem : dict.getDictItems()) {
				if (dictItemMaps.get(dict.getCode()) == null) {
					dictItemMaps.put(dict.getCode(), new HashMap<>());
					dictItemDatas.put(dict.getCode(), new HashMap<>());
				}
				dictItemMaps.get(dict.getCode()).put(dictItem.getCode(), dictItem);
				dictItemDatas.get(dict.getCode()).put(dictItem.getValue(),dictItem.getMemo());
			}
		}
		// Every miss returns the item code itself, so OrgType.job with no dictionary entry shows
		// as job.
		if (dictMaps.get(dictCode) == null) {
			return dictItemCode;
		}
		if (dictItemMaps.get(dictCode) == null) {
			return dictItemCode;
		}
		DictItemResp dictItem = dictItemMaps.get(dictCode).get(dictItemCode);
		if (dictItem == null) {
			return dictItemCode;
		}
		return dictItem.getMemo();
	}

	/**
	 * 根据字典编码查询字典项的值与备注映射
	 */
	public static synchronized Map<String, Object> getValuesMap(String dictCode) {
		// 先填充字典项的值与备注映射
		getDictItem(dictCode, null);
		// Returns the shared inner map itself, or null for an unknown dictionary or one with no
		// items.
		return dictItemDatas.get(dictCode);
	}
}
