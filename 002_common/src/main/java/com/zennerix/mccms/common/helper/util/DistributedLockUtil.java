/*
 * Redis lock: tryLock sets the prefixed key only if it is absent, with a 30-second expiry and a
 * random token per thread as its value. unlock deletes the key only while it still holds that
 * token. The pool sits in a static field filled by the Spring constructor, so the static calls
 * work only after this bean has been created.
 */
package com.zennerix.mccms.common.helper.util;

import java.util.Collections;
import java.util.UUID;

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

    /** 锁的持有者标识：每个线程一个，解锁时只删自己持有的锁 */
    private static final ThreadLocal<String> OWNER = ThreadLocal.withInitial(() -> UUID.randomUUID().toString());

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
            // With NX, Jedis returns "OK" on success and null when the key already exists, so a
            // taken lock gives false. Key "order" becomes "mccms:lock:order".
            return "OK".equals(jedis.set(KEY_PREFIX + key, OWNER.get(), SetParams.setParams().nx().ex(EXPIRE_SECONDS)));
        }
    }

    /**
     * 解锁
     *
     * @param key 锁的key
     */
    public static void unlock(String key) {
        try (Jedis jedis = jedisPool.getResource()) {
            // The get and the del run in one script, so a lock that expired and was taken by
            // another holder in between is not deleted. A call from a thread that did not lock the
            // key does nothing, because its token differs.
            jedis.eval("if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end",
                    Collections.singletonList(KEY_PREFIX + key), Collections.singletonList(OWNER.get()));
        }
    }
}
