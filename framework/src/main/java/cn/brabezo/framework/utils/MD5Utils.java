/*
 * Hashes a string's UTF-8 bytes with MD5 through Spring's DigestUtils and returns lowercase hex.
 */
package cn.brabezo.framework.utils;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * <b>功能描述：</b>MD5加密工具
 */
public class MD5Utils {

	private MD5Utils() {
	}

	/**
	 * 返回字符串UTF-8编码的MD5值（32位小写十六进制）
	 */
	public static String encryption(String source) {
		// A null source throws NullPointerException.
		return DigestUtils.md5DigestAsHex(source.getBytes(StandardCharsets.UTF_8));
	}
}
