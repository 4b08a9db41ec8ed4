/*
 * Hashes passwords with one shared BCryptPasswordEncoder, and checks a password against either a
 * BCrypt hash or an older MD5 value.
 */
package cn.brabezo.framework.utils;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

/**
 * <b>功能描述：</b>密码工具：密码以加盐的BCrypt哈希存储，校验时兼容此前存储的MD5值
 */
public class PasswordUtils {

	private static final BCryptPasswordEncoder ENCODER = new BCryptPasswordEncoder();

	private PasswordUtils() {
	}

	public static String encode(String password) {
		return ENCODER.encode(password);
	}

	public static boolean matches(String password, String hash) {
		// Hashes that start with "$2" go to BCrypt; anything else, null included, is compared as
		// an MD5 string.
		return hash != null && hash.startsWith("$2") ? ENCODER.matches(password, hash) : MD5Utils.encryption(password).equals(hash);
	}
}
