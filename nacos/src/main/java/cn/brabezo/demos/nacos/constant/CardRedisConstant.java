/*
 * Declares shared Redis keys, each built by RedisKey.init from a colon-separated pattern under the
 * market prefix.
 */
package cn.brabezo.demos.nacos.constant;

import cn.brabezo.starter.redis.common.RedisKey;

/**
 * Only the session tokens key carries a {} slot; the ad list and root category keys are fixed
 * strings.
 */
public class CardRedisConstant {

    /**
     * 前台用户缓存
     * market:session:tokens:id-{}
     */
    public static final RedisKey CACHE_SESSION_TOKENS_ID = RedisKey.init("market:session:tokens:id-{}");

    /**
     * 广告列表
     * market:system:ad:list
     */
    public static final RedisKey CACHE_AD_LIST = RedisKey.init("market:system:ad:list");

    /**
     * 商品类型
     * market:system:product-category:findRoots
     */
    public static final RedisKey CACHE_PRODUCT_CATEGORY_FINDROOTS = RedisKey.init("market:system:product-category:findRoots");




}
