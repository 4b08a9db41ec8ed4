package cn.brabezo.framework.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * <b>功能描述：</b>IP工具
 */
public class IPUtils {

	private IPUtils() {
	}

	/**
	 * 本机IP地址
	 */
	public static String getLocalIP() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			return "127.0.0.1";
		}
	}
}
