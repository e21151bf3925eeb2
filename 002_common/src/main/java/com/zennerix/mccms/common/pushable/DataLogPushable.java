/*
 * Sends a DataLogDTO through CachePushableIntegration under the DATA_LOG service type. The DTO is
 * first copied into a DataLogCacheVo and serialized to JSON bytes. No lookup is done; the caller
 * supplies the data. Any error is logged with its stack trace and rethrown as McCmsException.
 */
package com.zennerix.mccms.common.pushable;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.common.model.dsp.DataLogDTO;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.model.pushable.DataLogCacheVo;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DataLogPushable {

    private static final Logger log = LoggerFactory.getLogger(DataLogPushable.class);

    @Autowired
    private CachePushableIntegration cachePushableIntegration;

    /**
     * 数据日志推送
     */
    public void push(DataLogDTO t) {
        try {
            // Conversion happens inside the try, so a null t, which BeanUtils rejects, surfaces as
            // McCmsException like a send failure.
            cachePushableIntegration.push(CachePushableServiceEnum.DATA_LOG,
                    JSONArray.toJSONBytes(of(t)), null);
        } catch (Exception e) {
            log.error("push error: t={},e={}", t, ExceptionUtils.getFullStackTrace(e));
            throw new McCmsException("消息推送失败");
        }
    }

    /**
     * Only properties whose names and types match on both classes are copied. Others keep their
     * default values in the cache object.
     */
    private DataLogCacheVo of(DataLogDTO t) {
        DataLogCacheVo dataLogCacheVo = new DataLogCacheVo();
        BeanUtils.copyProperties(t, dataLogCacheVo);
        return dataLogCacheVo;
    }


}
