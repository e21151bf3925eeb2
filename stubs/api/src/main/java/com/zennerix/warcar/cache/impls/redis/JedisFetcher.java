/*
 * Stand-in for the warcar library's Redis reader over a JedisPool.
 */
package com.zennerix.warcar.cache.impls.redis;

import redis.clients.jedis.JedisPool;

public class JedisFetcher {

    private final JedisPool jedisPool;

    public JedisFetcher(JedisPool jedisPool) {
        this.jedisPool = jedisPool;
    }

    public Object getClientOriginal() {
        return jedisPool;
    }
}
