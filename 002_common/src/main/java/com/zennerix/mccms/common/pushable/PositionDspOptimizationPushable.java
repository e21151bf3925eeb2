/*
 * Converts a position DSP optimization entity into its cache VO by copying same-named properties
 * and pushes it as JSON bytes under the POSITION_DSP_OPTIMIZATION service, keyed by position id.
 * Push or mapping errors are logged with the entity and rethrown as McCmsException.
 */
package com.zennerix.mccms.common.pushable;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.mccms.common.core.entity.PositionDspOptimization;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.model.pushable.PositionDspOptimizationCacheVO;

import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PositionDspOptimizationPushable {
    private static final Logger log = LoggerFactory.getLogger(PositionDspOptimizationPushable.class);
    @Autowired
    private CachePushableIntegration cachePushableIntegration;

    /**
     * 推送
     * @param t
     */
    public void push(PositionDspOptimization t) {
        Map<String, Object> parameters = new HashedMap();
        // The position id is read outside the try, so a null entity fails before the log-and-wrap
        // handling.
        parameters.put("positionId", t.getPositionId());
        try {
            cachePushableIntegration.push(CachePushableServiceEnum.POSITION_DSP_OPTIMIZATION,
                    JSONArray.toJSONBytes(of(t)), parameters);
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
    private PositionDspOptimizationCacheVO of(PositionDspOptimization t){
        PositionDspOptimizationCacheVO vo = new PositionDspOptimizationCacheVO();
        // Spring copyProperties copies only properties present on both types with assignable
        // types; other properties of the VO stay at their defaults.
        BeanUtils.copyProperties(t,vo);
        return vo;
    }
}
