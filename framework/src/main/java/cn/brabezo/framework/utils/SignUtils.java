/*
 * Builds an MD5 signature over request parameters followed by a salt.
 */
package cn.brabezo.framework.utils;

import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

/**
 * <b>功能描述：</b>签名工具
 */
public class SignUtils {

	private SignUtils() {
	}

	/**
	 * 参数按名称排序后拼接为 k1=v1&amp;k2=v2&amp;key=盐值，取其MD5
	 */
	public static String buildMD5Sign(Map<String, Object> params, String salt) {
		StringJoiner joiner = new StringJoiner("&");
		// TreeMap sorts by name: {b=2, a=1} with salt s hashes a=1&b=2&key=s, and null values
		// print as null.
		new TreeMap<>(params).forEach((name, value) -> joiner.add(name + "=" + value));
		joiner.add("key=" + salt);
		return MD5Utils.encryption(joiner.toString());
	}
}
