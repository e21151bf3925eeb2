/*
 * Sends BuriedSwitch records through CachePushableIntegration under BURIED_SWITCH. batchPush loops
 * over ids and calls push for each one. push loads the record, copies it into a BuriedSwitchCashVO
 * and sends it as JSON bytes. Every failure is logged and rethrown as McCmsException.
 */
package com.zennerix.mccms.common.pushable;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.mccms.common.core.entity.BuriedSwitch;
import com.zennerix.mccms.common.core.service.IBuriedSwitchService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.model.pushable.BuriedSwitchCashVO;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

@Component
public class BuriedSwitchPushable {

    private static final Logger log = LoggerFactory.getLogger(BuriedSwitchPushable.class);

    @Resource
    private CachePushableIntegration cachePushableIntegration;

    @Resource
    private IBuriedSwitchService buriedSwitchService;

    /**
     * A null or empty list only logs and returns. Ids are pushed in list order, and duplicates are
     * pushed again. The first failing id stops the loop: earlier ids stay pushed and later ones
     * are not sent.
     */
    public void batchPush(List<Long> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            log.info("埋点开关推送，ids 为空");
            return;
        }
        for (Long id : ids) {
            this.push(id);
        }
    }

    /**
     * 消息推送
     */
    public void push(Long id) {
        // Lookup and copy run inside the try along with the send, so any of them failing gives the
        // same McCmsException.
        try {
            cachePushableIntegration.push(CachePushableServiceEnum.BURIED_SWITCH,
                    JSONArray.toJSONBytes(of(id)), null);
        } catch (Exception e) {
            log.error("push error: buriedSwitchId={},e={}", id, ExceptionUtils.getFullStackTrace(e));
            throw new McCmsException("消息推送失败");
        }
    }

    /**
     * If getById returns null, copyProperties throws on the null source, which push converts to
     * McCmsException.
     */
    private BuriedSwitchCashVO of(Long id) {
        BuriedSwitchCashVO vo = new BuriedSwitchCashVO();
        BuriedSwitch buriedSwitch = buriedSwitchService.getById(id);
        BeanUtils.copyProperties(buriedSwitch, vo);
        return vo;
    }


}
