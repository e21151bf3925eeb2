/*
 * Builds a message from the id of an AdxReplaceCreative record and sends it through
 * CachePushableIntegration under ADX_REPLACE_CREATIVE. The record is looked up at push time by
 * creativeService.getDoById. It is copied into an AdxReplaceCreativeFacadeDTO and serialized to
 * JSON bytes. A failure in the lookup, the copy or the send is logged with its stack trace and
 * turned into McCmsException.
 */
package com.zennerix.mccms.common.pushable;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.mccms.common.core.entity.AdxReplaceCreative;
import com.zennerix.mccms.common.core.service.IAdxReplaceCreativeService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.model.adx.AdxReplaceCreativeFacadeDTO;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdxReplaceCreativePushable {

    private static final Logger log = LoggerFactory.getLogger(AdxReplaceCreativePushable.class);

    @Autowired
    private CachePushableIntegration cachePushableIntegration;
    @Autowired
    private IAdxReplaceCreativeService creativeService;

    /**
     * uc 创意替换消息推送
     */
    public void push(Long creativeId) {
        try {
            // Building the payload inside the try means a failing lookup reaches the caller as the
            // same McCmsException as a failed send.
            cachePushableIntegration.push(CachePushableServiceEnum.ADX_REPLACE_CREATIVE,
                    JSONArray.toJSONBytes(of(creativeId)), null);
        } catch (Exception e) {
            log.error("push error: creativeId={},e={}", creativeId, ExceptionUtils.getFullStackTrace(e));
            throw new McCmsException("消息推送失败");
        }
    }

    /**
     * If getDoById returns null, BeanUtils.copyProperties throws IllegalArgumentException for the
     * null source, which push converts.
     */
    private AdxReplaceCreativeFacadeDTO of(Long creativeId) {
        AdxReplaceCreativeFacadeDTO dto = new AdxReplaceCreativeFacadeDTO();
        AdxReplaceCreative creative = this.creativeService.getDoById(creativeId);
        BeanUtils.copyProperties(creative, dto);
        return dto;
    }

}
