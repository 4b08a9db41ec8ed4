/*
 * Immutable Redis key built from a template: fill returns a new key and leaves the template
 * reusable.
 */
package cn.brabezo.starter.redis.common;

import org.apache.commons.lang3.StringUtils;

/**
 * <b>功能描述：</b>Redis键，模板中的每个 {} 依次由参数填充
 */
public class RedisKey {

	/** 一小时（秒） */
	public static final Long HOUR = 3600L;

	private final String key;

	private RedisKey(String key) {
		this.key = key;
	}

	public static RedisKey init(String pattern) {
		return new RedisKey(pattern);
	}

	/**
	 * 依次以参数替换模板中的 {}，返回新的键
	 */
	public RedisKey fill(Object... args) {
		String filled = key;
		for (Object arg : args) {
			// Each argument replaces only the first remaining {}, so "a:{}:b:{}" with (1, "x")
			// gives "a:1:b:x"; extra arguments change nothing and missing ones leave {} in place.
			filled = StringUtils.replaceOnce(filled, "{}", String.valueOf(arg));
		}
		return new RedisKey(filled);
	}

	public String getKey() {
		return key;
	}
}
