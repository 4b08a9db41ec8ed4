/*
 * Stores Shiro sessions in Redis as JSON, keyed by the session id filled into the
 * SHIRO_TOKEN_SESSION key template, on top of the cache handling inherited from
 * EnterpriseCacheSessionDAO.
 */
package cn.brabezo.demos.shiro.common;

import cn.brabezo.starter.redis.common.RedisKey;
import cn.brabezo.starter.redis.common.utils.RedisJsonUtils;

import java.io.Serializable;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.eis.EnterpriseCacheSessionDAO;

public class SessionRedisDao extends EnterpriseCacheSessionDAO {
	
	@Override
    protected Serializable doCreate(Session session) {
        // The parent generates and assigns the id, so it must run before the Redis key can be
        // built.
        Serializable sessionId = super.doCreate(session);
        RedisJsonUtils.set(SystemRedisConstant.SHIRO_TOKEN_SESSION.fill(sessionId.toString()).getKey(),
        		session, RedisKey.HOUR.intValue());
        return sessionId;
    }

	@Override
    protected Session doReadSession(Serializable sessionId) {
        return (Session) RedisJsonUtils.get(SystemRedisConstant.SHIRO_TOKEN_SESSION.fill(sessionId.toString()).getKey());
    }
    
	@Override
    protected void doUpdate(Session session) {
        // Each update rewrites the whole session and passes the RedisKey.HOUR lifetime again,
        // which restarts the entry's lifetime.
        RedisJsonUtils.set(SystemRedisConstant.SHIRO_TOKEN_SESSION.fill(session.getId().toString()).getKey(),
        		session, RedisKey.HOUR.intValue());
    }

	@Override
    protected void doDelete(Session session) {
        RedisJsonUtils.remove(SystemRedisConstant.SHIRO_TOKEN_SESSION.fill(session.getId().toString()).getKey());
    }

}
