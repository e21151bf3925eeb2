/*
 * Loads an AlgoFlowControl record by id and sends it through CachePushableIntegration under
 * FLOW_CONTROL. The entity is serialized to JSON bytes directly, with no conversion to a separate
 * cache object. Lookup and send errors are logged and rethrown as McCmsException.
 */
package com.zennerix.mccms.common.pushable;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.mccms.common.core.entity.AlgoFlowControl;
import com.zennerix.mccms.common.core.service.IAlgoFlowControlService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AlgoFlowControlPushable {

    private static final Logger log = LoggerFactory.getLogger(AlgoFlowControlPushable.class);

    @Autowired
    private CachePushableIntegration cachePushableIntegration;
    @Autowired
    private IAlgoFlowControlService algoFlowControlService;

    /**
     * 流量控制消息推送
     */
    public void push(Long id) {
        try {
            // Whatever getById returns is serialized as it is. Fastjson writes a null result as
            // the JSON literal null rather than throwing.
            cachePushableIntegration.push(CachePushableServiceEnum.FLOW_CONTROL,
                    JSONArray.toJSONBytes(of(id)), null);
        } catch (Exception e) {
            log.error("push error: id={},e={}", id, ExceptionUtils.getFullStackTrace(e));
            throw new McCmsException("消息推送失败");
        }
    }

    /**
     * Plain delegation: the entity's own serialized form becomes the message body.
     */
    private AlgoFlowControl of(Long id) {
        return algoFlowControlService.getById(id);
    }

}
