/*
 * Sends an AdvertPoint as a message through CachePushableIntegration under the ADVERT_POINT
 * service type. push first converts the entity into an AdvertPointCacheVo with of, then serializes
 * it to JSON bytes. Any failure, in the conversion or in the send, is logged and rethrown as
 * McCmsException.
 */
package com.zennerix.mccms.common.pushable;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.mccms.common.core.entity.AdvertPoint;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.model.pushable.AdvertPointCacheVo;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertPointPushable {

    private static final Logger log = LoggerFactory.getLogger(AdvertPointPushable.class);

    @Autowired
    private CachePushableIntegration cachePushableIntegration;

    /**
     * 广告点位推送
     */
    public void push(AdvertPoint t) {
        try {
            // of runs inside the try, so conversion errors are reported the same way as failed
            // sends. For example, a null t makes BeanUtils reject the null source.
            cachePushableIntegration.push(CachePushableServiceEnum.ADVERT_POINT,
                    JSONArray.toJSONBytes(of(t)), null);
        } catch (Exception e) {
            // The full stack trace is logged as text, because the McCmsException thrown next is
            // built from a message alone.
            log.error("push error: t={},e={}", t, ExceptionUtils.getFullStackTrace(e));
            throw new McCmsException("消息推送失败");
        }
    }

    /**
     * Copies each property that has the same name and an assignable type on both objects.
     * Properties present on only one side stay unset.
     */
    private AdvertPointCacheVo of(AdvertPoint t) {
        AdvertPointCacheVo advertPointCacheVo = new AdvertPointCacheVo();
        BeanUtils.copyProperties(t, advertPointCacheVo);
        return advertPointCacheVo;
    }

}
