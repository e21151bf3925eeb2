/*
 * Stand-in for the warcar library's Redis writer over a JedisPool.
 */
package com.zennerix.warcar.cache.impls.redis;

import com.zennerix.warcar.cache.KeyGenerator;
import com.zennerix.warcar.utils.JsonHelper;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class JedisUpdater {

    private final JedisPool jedisPool;

    public JedisUpdater(JedisPool jedisPool) {
        this.jedisPool = jedisPool;
    }

    public Object getClientOriginal() {
        return jedisPool;
    }

    public void hupdate(KeyGenerator key, String field, String value) {
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.hset(key.generateKey(), field, value);
        }
    }

    /** stores the value as JSON (JsonHelper) under the key */
    public void update(KeyGenerator key, Object value) {
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.set(key.generateKey(), JsonHelper.convert(value));
        }
    }
}
