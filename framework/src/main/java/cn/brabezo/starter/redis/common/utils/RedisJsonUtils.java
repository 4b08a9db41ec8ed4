/*
 * Spring bean whose constructor builds a RedisTemplate with string keys and fastjson values, then
 * stores it in a static field. The static set, get, remove and queryWithCache methods therefore
 * work only after the bean has been created. Values are written with class names embedded, so
 * reading them back yields the original type. The serializer also keeps transient fields that
 * fastjson skips by default.
 */
package cn.brabezo.starter.redis.common.utils;

import cn.brabezo.starter.redis.common.RedisKey;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.support.spring.GenericFastJsonRedisSerializer;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Component;

/**
 * <b>功能描述：</b>Redis JSON缓存工具，值以带类型的JSON保存，读取时还原为原类型；
 * transient字段（如Shiro会话的ID与时间）同样保存
 */
@Component
public class RedisJsonUtils {

	private static RedisTemplate<String, Object> redisTemplate;

	public RedisJsonUtils(RedisConnectionFactory connectionFactory) {
		RedisTemplate<String, Object> template = new RedisTemplate<>();
		template.setConnectionFactory(connectionFactory);
		template.setKeySerializer(new StringRedisSerializer());
		template.setValueSerializer(new GenericFastJsonRedisSerializer() {
			@Override
			public byte[] serialize(Object value) {
				// Null is stored as an empty byte array; the mask clears SkipTransientField from
				// the default features.
				return value == null ? new byte[0]
						: JSON.toJSONBytes(value, JSON.DEFAULT_GENERATE_FEATURE & ~SerializerFeature.SkipTransientField.mask, SerializerFeature.WriteClassName);
			}
		});
		// Needed because the template is built by hand rather than by the container, and it must
		// be initialized before use.
		template.afterPropertiesSet();
		redisTemplate = template;
	}

	public static void set(String key, Object value, int seconds) {
		redisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
	}

	public static Object get(String key) {
		return redisTemplate.opsForValue().get(key);
	}

	public static void remove(String key) {
		redisTemplate.delete(key);
	}

	/**
	 * 先读缓存，未命中时由supplier查询并缓存一小时
	 */
	@SuppressWarnings("unchecked")
	public static <T> T queryWithCache(RedisKey key, Supplier<T> supplier) {
		T value = (T) get(key.getKey());
		if (value == null) {
			value = supplier.get();
			// A null result is not cached, so the supplier runs again on each call until it
			// returns a value.
			if (value != null) {
				set(key.getKey(), value, RedisKey.HOUR.intValue());
			}
		}
		return value;
	}
}
