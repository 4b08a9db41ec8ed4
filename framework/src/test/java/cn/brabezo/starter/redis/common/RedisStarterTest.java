/*
 * Tests the Redis helpers against a live Redis reached through Spring Boot's Redis
 * auto-configuration: key templating, JSON values that keep their types, the read-through cache
 * and the lock. Each test instance uses its own nanoTime-based key and removes it at the end.
 */
package cn.brabezo.starter.redis.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.brabezo.framework.common.AppResponse;
import cn.brabezo.starter.redis.common.lock.RedisLock;
import cn.brabezo.starter.redis.common.utils.RedisJsonUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;

@SpringBootTest(classes = RedisJsonUtils.class)
@ImportAutoConfiguration(RedisAutoConfiguration.class)
class RedisStarterTest {

	@Autowired
	private StringRedisTemplate stringRedisTemplate;

	/**
	 * A fresh key per instance keeps runs from reading each other's leftovers.
	 */
	private final String key = "brabezo-test:" + System.nanoTime();

	@Test
	void keyPlaceholdersAreFilledInOrder() {
		RedisKey pattern = RedisKey.init("a:{}:b:{}");
		assertEquals("a:1:b:x", pattern.fill(1, "x").getKey());
		// fill leaves the template untouched.
		assertEquals("a:{}:b:{}", pattern.getKey());
	}

	@Test
	void valuesComeBackWithTheirTypes() {
		RedisJsonUtils.set(key, AppResponse.success(2L), 60);

		// 2L was stored inside an AppResponse and comes back as a Long, not an Integer, so the
		// value's type survives the JSON round trip.
		assertEquals(2L, ((AppResponse<?>) RedisJsonUtils.get(key)).getData());
		RedisJsonUtils.remove(key);
		assertNull(RedisJsonUtils.get(key));

		AtomicInteger queries = new AtomicInteger();
		for (int i = 0; i < 2; i++) {
			assertEquals("cached", RedisJsonUtils.queryWithCache(RedisKey.init(key), () -> queries.incrementAndGet() > 0 ? "cached" : null));
		}
		// The loader ran once: the second queryWithCache call got "cached" from Redis.
		assertEquals(1, queries.get());
		RedisJsonUtils.remove(key);
	}

	@Test
	void lockIsHeldByOneOwnerUntilItUnlocks() {
		RedisLock first = new RedisLock(stringRedisTemplate, key);
		RedisLock second = new RedisLock(stringRedisTemplate, key);
		assertTrue(first.tryLock(60));
		assertFalse(second.tryLock(60));
		// An unlock by the instance that does not hold the lock leaves the first owner's lock in
		// place.
		second.unlock();
		assertFalse(second.tryLock(60));
		first.unlock();
		assertTrue(second.tryLock(60));
		second.unlock();
	}
}
