/*
 * Provides mutual exclusion on one Redis key. Each instance generates a random owner token.
 * tryLock stores that token with an expiry only if the key is absent. unlock deletes the key only
 * while it still holds the same token. Compare and delete run in one Lua script, so they are
 * atomic, and a lock that expired and was taken by another owner is left alone.
 */
package cn.brabezo.starter.redis.common.lock;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;

/**
 * <b>功能描述：</b>Redis分布式锁，只有加锁者能解锁
 */
public class RedisLock {

	private static final DefaultRedisScript<Long> UNLOCK_SCRIPT = new DefaultRedisScript<>(
			"if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end", Long.class);

	private final StringRedisTemplate redisTemplate;
	private final String key;
	private final String owner = UUID.randomUUID().toString();

	public RedisLock(StringRedisTemplate redisTemplate, String key) {
		this.redisTemplate = redisTemplate;
		this.key = key;
	}

	/**
	 * 尝试加锁，seconds秒后自动过期
	 */
	public boolean tryLock(int seconds) {
		// A null reply from setIfAbsent counts as not locked.
		return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, owner, seconds, TimeUnit.SECONDS));
	}

	public void unlock() {
		redisTemplate.execute(UNLOCK_SCRIPT, Collections.singletonList(key), owner);
	}
}
