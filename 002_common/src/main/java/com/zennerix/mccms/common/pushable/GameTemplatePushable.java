/*
 * Sends a game template cache VO to the cache push integration under the GAME_TEMPLATE service, on
 * the GAME_SERVICE_CACHE_PUSH topic, with the template id as a parameter. Failures are logged with
 * the template and rethrown as McCmsException.
 */
package com.zennerix.mccms.common.pushable;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.constant.pushable.CachePushableTopicEnum;
import com.zennerix.mccms.facade.model.pushable.GameTemplateCacheVO;

import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 游戏模板推送管理
 */
@Component
public class GameTemplatePushable {
    private static final Logger log = LoggerFactory.getLogger(GameTemplatePushable.class);
    @Autowired
    private CachePushableIntegration cachePushableIntegration;

    /**
     * 推送
     * @param t
     */
    public void push(GameTemplateCacheVO t) {
        Map<String, Object> parameters = new HashedMap();
        // The template id is read before the try block, so a null template fails here without the
        // log-and-wrap handling.
        parameters.put("gameTemplateId", t.getId());
        try {
            // Unlike the other pushers, this one names its topic explicitly through the fourth
            // argument.
            cachePushableIntegration.push(CachePushableServiceEnum.GAME_TEMPLATE,
                    JSONArray.toJSONBytes(of(t)), parameters, CachePushableTopicEnum.GAME_SERVICE_CACHE_PUSH);
        } catch (Exception e) {
            log.error("push error: t={},e={}", t, ExceptionUtils.getFullStackTrace(e));
            throw new McCmsException("消息推送失败");
        }
    }

    /**
     * 模型转化
     * @param t
     * @return
     */
    private GameTemplateCacheVO of(GameTemplateCacheVO t){
        // Returns the same instance unchanged, so the payload is exactly the caller's object
        // serialized.
        return t;
    }
}
