/*
 * Publishes cache-update messages on a Redis pub/sub channel. Each message is a JSON object with
 * the service name, the parameters and the parsed data. The channel name is the topic's name
 * followed by a configured suffix. The three-argument push defaults the topic to
 * ADX_SERVICE_CACHE_PUSH.
 */
package com.zennerix.mccms.common.integration.pushable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.mccms.common.helper.autoconfigure.config.ApplicationGlobalConfig;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.constant.pushable.CachePushableTopicEnum;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * 缓存推送：在 redis 上发布消息（业务类型、参数、数据），由投放服务更新缓存
 */
@Component
public class CachePushableIntegration {

    @Autowired
    private JedisPool jedisPool;

    @Autowired
    private ApplicationGlobalConfig config;

    public void push(CachePushableServiceEnum service, byte[] data, Map<String, Object> parameters) {
        push(service, data, parameters, CachePushableTopicEnum.ADX_SERVICE_CACHE_PUSH);
    }

    public void push(CachePushableServiceEnum service, byte[] data, Map<String, Object> parameters, CachePushableTopicEnum topic) {
        JSONObject message = new JSONObject();
        message.put("service", service.name());
        message.put("parameters", parameters);
        // data must hold JSON text. fastjson parses it so it nests in the message as a JSON value,
        // not as a byte string.
        message.put("data", JSON.parse(data));
        // try-with-resources returns the connection to the pool even if publish throws.
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.publish(topic.name() + config.getMessage().getTopicSuffix(), message.toJSONString());
        }
    }
}
