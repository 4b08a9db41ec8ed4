/*
 * Thin wrappers around fastjson for converting between objects and JSON text.
 */
package cn.brabezo.framework.utils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.Writer;

/**
 * <b>功能描述：</b>JSON工具
 */
public class JsonUtils {

	private JsonUtils() {
	}

	public static String toJson(Object value) {
		return JSON.toJSONString(value);
	}

	public static <T> T toObject(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}

	/**
	 * 将对象以JSON写入输出流
	 */
	public static void writeValue(Writer writer, Object value) throws IOException {
		writer.write(toJson(value));
		// Flushes so the text reaches the underlying output at once; the writer is left open for
		// the caller to close.
		writer.flush();
	}
}
