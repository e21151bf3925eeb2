package com.zennerix.mccms.common.helper.util;

import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.params.SetParams;

/**
 * redis 分布式锁：同一个key同时只有一个持有者，锁在过期时间后自动释放
 */
@Component
public class DistributedLockUtil {

    private static final String KEY_PREFIX = "mccms:lock:";

    /** 锁的过期时间（秒） */
    private static final int EXPIRE_SECONDS = 30;

    private static JedisPool jedisPool;

    public DistributedLockUtil(JedisPool jedisPool) {
        DistributedLockUtil.jedisPool = jedisPool;
    }

    /**
     * 加锁
     *
     * @param key 锁的key
     * @return 是否拿到锁
     */
    public static Boolean tryLock(String key) {
        try (Jedis jedis = jedisPool.getResource()) {
            return "OK".equals(jedis.set(KEY_PREFIX + key, "1", SetParams.setParams().nx().ex(EXPIRE_SECONDS)));
        }
    }

    /**
     * 解锁
     *
     * @param key 锁的key
     */
    public static void unlock(String key) {
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.del(KEY_PREFIX + key);
        }
    }
}
