/*
 * Stand-in for the warcar library's Redis reader over a JedisPool.
 */
package com.zennerix.warcar.cache.impls.redis;

import com.zennerix.warcar.cache.KeyGenerator;
import com.zennerix.warcar.utils.JsonHelper;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class JedisFetcher {

    private final JedisPool jedisPool;

    public JedisFetcher(JedisPool jedisPool) {
        this.jedisPool = jedisPool;
    }

    public Object getClientOriginal() {
        return jedisPool;
    }

    /** the JSON value (JsonHelper) of the key, null when there is none */
    public <T> T fetch(KeyGenerator key, Class<T> type) {
        try (Jedis jedis = jedisPool.getResource()) {
            return JsonHelper.convert(jedis.get(key.generateKey()), type);
        }
    }
}
