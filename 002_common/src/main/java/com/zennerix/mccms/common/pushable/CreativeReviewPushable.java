/*
 * Sends CreativeReview records, keyed by String creative ids, through CachePushableIntegration
 * under CREATIVE_REVIEW. batchPush calls push once per id. push loads the record by id, copies it
 * into a CreativeReviewCacheVO and serializes that to JSON bytes. Errors from the lookup, the copy
 * or the send are logged with their stack trace and rethrown as McCmsException.
 */
package com.zennerix.mccms.common.pushable;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.mccms.common.core.entity.CreativeReview;
import com.zennerix.mccms.common.core.service.ICreativeReviewService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.model.pushable.CreativeReviewCacheVO;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

@Component
public class CreativeReviewPushable {

    private static final Logger log = LoggerFactory.getLogger(CreativeReviewPushable.class);

    @Resource
    private CachePushableIntegration cachePushableIntegration;

    @Resource
    private ICreativeReviewService creativeReviewService;

    /**
     * Null or empty input is logged and ignored. Otherwise ids go out one at a time in list order,
     * with no de-duplication. An exception from push ends the batch midway, and ids already pushed
     * are not undone.
     */
    public void batchPush(List<String> creativeIds) {
        if (CollectionUtils.isEmpty(creativeIds)) {
            log.info("预审创意推送，creativeIds 为空");
            return;
        }
        for (String creativeId : creativeIds) {
            this.push(creativeId);
        }
    }

    /**
     * 消息推送
     */
    public void push(String creativeId) {
        // The payload is built inside the try, so a bad id is reported like a failed send.
        try {
            cachePushableIntegration.push(CachePushableServiceEnum.CREATIVE_REVIEW,
                    JSONArray.toJSONBytes(of(creativeId)), null);
        } catch (Exception e) {
            log.error("push error: creativeReviewId={},e={}", creativeId, ExceptionUtils.getFullStackTrace(e));
            throw new McCmsException("消息推送失败");
        }
    }

    /**
     * A null result from getById makes copyProperties throw IllegalArgumentException, which push
     * then wraps as McCmsException.
     */
    private CreativeReviewCacheVO of(String creativeId) {
        CreativeReviewCacheVO dto = new CreativeReviewCacheVO();
        CreativeReview creativeReview = creativeReviewService.getById(creativeId);
        BeanUtils.copyProperties(creativeReview, dto);
        return dto;
    }

}
