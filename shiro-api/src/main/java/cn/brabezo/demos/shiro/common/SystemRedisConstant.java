package cn.brabezo.demos.shiro.common;

import cn.brabezo.starter.redis.common.RedisKey;

/**
 * Redis常量设置
 */
public class SystemRedisConstant {
	
	/** 用户id与token关联 */
	public final static RedisKey SESSION_USER_ID_TOKEN = RedisKey.init("brabezo-cloud:demos-shiro:session:userId-token:{}");
	/** token与用户会话关联 */
	public final static RedisKey SESSION_TOKEN_USER = RedisKey.init("brabezo-cloud:demos-shiro:session:token-userSession:{}");
	/** token与会话关联缓存key */
	public final static RedisKey SHIRO_TOKEN_SESSION = RedisKey.init("brabezo-cloud:demos-shiro:shiro:token-session:{}");
	/** 配置ID与配置关联 */
	public final static RedisKey CONFIG_ID = RedisKey.init("market:base:config:id-config:{}");
	/** 日志配置列表 */
	public final static RedisKey LOG_CONFIGS = RedisKey.init("market:base:log-config:list");
	/** 数据字典 */
	public final static RedisKey DICTS = RedisKey.init("market:base:dicts:list");
}
