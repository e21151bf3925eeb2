/*
 * Sends an AppGameTemplate to CachePushableIntegration under the APP_GAME_TEMPLATE service type.
 * The send goes to the GAME_SERVICE_CACHE_PUSH topic and carries a parameter map holding the
 * template id. The payload is an AppGameTemplateCacheVO: entity properties are copied in, then
 * appId is replaced with the one from the app record that AppIntegration returns. Failures after
 * the map is built are logged and rethrown as McCmsException.
 */
package com.zennerix.mccms.common.pushable;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.mccms.common.core.entity.AppGameTemplate;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.common.integration.ssp.app.AppIntegration;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.constant.pushable.CachePushableTopicEnum;
import com.zennerix.mccms.facade.model.pushable.AppGameTemplateCacheVO;
import com.zennerix.mcssp.facade.model.app.AppFacadeVO;

import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AppGameTemplatePushable {

    private static final Logger log = LoggerFactory.getLogger(AppGameTemplatePushable.class);

    @Autowired
    private CachePushableIntegration cachePushableIntegration;
    @Autowired
    private AppIntegration appIntegration;

    /**
     * 游戏模板推送
     */
    public void push(AppGameTemplate t) {
        // t.getId() runs before the try, so a null t throws NullPointerException directly instead
        // of McCmsException.
        Map<String, Object> parameters = new HashedMap();
        parameters.put("appGameTemplateId", t.getId());
        try {
            // Unlike the other pushers here, this overload also names an explicit topic besides
            // the service type and parameters.
            cachePushableIntegration.push(CachePushableServiceEnum.APP_GAME_TEMPLATE,
                    JSONArray.toJSONBytes(of(t)), parameters, CachePushableTopicEnum.GAME_SERVICE_CACHE_PUSH);
        } catch (Exception e) {
            log.error("push error: t={},e={}", t, ExceptionUtils.getFullStackTrace(e));
            throw new McCmsException("消息推送失败");
        }
    }

    private AppGameTemplateCacheVO of(AppGameTemplate t) {
        AppGameTemplateCacheVO vo = new AppGameTemplateCacheVO();
        BeanUtils.copyProperties(t, vo);
        // The lookup uses the appId copied from the entity. That copied value is then overwritten
        // by the returned app's appId. If get returns null, getAppId throws, and push reports this
        // as McCmsException.
        AppFacadeVO appFacadeVO = appIntegration.get(t.getAppId());
        vo.setAppId(appFacadeVO.getAppId());
        return vo;
    }

}
