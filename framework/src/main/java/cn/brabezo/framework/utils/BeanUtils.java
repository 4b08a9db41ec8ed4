/*
 * Converts objects between types by serializing to a fastjson string and parsing it into the
 * target class, so properties are matched by name.
 */
package cn.brabezo.framework.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述：</b>对象属性转换工具，同名属性（含嵌套列表）按JSON规则转换
 */
public class BeanUtils {

	private BeanUtils() {
	}

	/**
	 * 将对象转换为指定类型，源对象为null时返回null
	 */
	public static <T> T toBean(Object source, Class<T> clazz) {
		if (source == null) {
			return null;
		}
		return JSON.parseObject(JSON.toJSONString(source), clazz);
	}

	/**
	 * 将列表中的对象逐个转换为指定类型
	 */
	public static <T> List<T> transform(List<?> sources, Class<T> clazz) {
		// Always returns a new list, which is empty for null input; null elements become null
		// entries.
		List<T> targets = new ArrayList<>();
		if (sources != null) {
			for (Object source : sources) {
				targets.add(toBean(source, clazz));
			}
		}
		return targets;
	}
}
