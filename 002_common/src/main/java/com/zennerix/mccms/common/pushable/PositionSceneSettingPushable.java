/*
 * Pushes a position's full scene configuration to the cache push service each time push is called
 * with the position's ID. of builds the payload: it reads the scene setting and, only when that
 * exists, the position's activities, tickets and manually added entrance creatives. Each row is
 * copied into a matching nested type of the cache VO. push serializes the VO with fastjson and
 * sends it together with a parameter map holding the position ID.
 */
package com.zennerix.mccms.common.pushable;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zennerix.mccms.common.core.entity.SceneDspEntranceCreative;
import com.zennerix.mccms.common.core.entity.SceneSetting;
import com.zennerix.mccms.common.core.service.ISceneActivityService;
import com.zennerix.mccms.common.core.service.ISceneDspEntranceCreativeService;
import com.zennerix.mccms.common.core.service.ISceneSettingService;
import com.zennerix.mccms.common.core.service.ISceneTicketService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.enums.SceneDspEntranceCreativeEnum;
import com.zennerix.mccms.facade.model.pushable.SceneSettingCacheVO;

import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 广告位场景配置（基础配置、活动、广告入口、手动添加的入口素材）推送
 */
@Component
public class PositionSceneSettingPushable {

    private static final Logger log = LoggerFactory.getLogger(PositionSceneSettingPushable.class);

    @Autowired
    private CachePushableIntegration cachePushableIntegration;
    @Autowired
    private ISceneSettingService sceneSettingService;
    @Autowired
    private ISceneActivityService sceneActivityService;
    @Autowired
    private ISceneTicketService sceneTicketService;
    @Autowired
    private ISceneDspEntranceCreativeService sceneDspEntranceCreativeService;

    /**
     * 推送
     * @param positionId 广告位ID
     */
    public void push(String positionId) {
        // Extra parameters sent alongside the payload; only positionId is set.
        Map<String, Object> parameters = new HashedMap();
        parameters.put("positionId", positionId);
        try {
            // The payload is built inside the try, so a failed database read is reported the same
            // way as a failed push.
            cachePushableIntegration.push(CachePushableServiceEnum.POSITION_SCENE_SETTING,
                    JSONArray.toJSONBytes(of(positionId)), parameters);
        } catch (Exception e) {
            log.error("push error: positionId={},e={}", positionId, ExceptionUtils.getFullStackTrace(e));
            // Callers see only this generic exception; the original error survives only in the log
            // line above.
            throw new McCmsException("消息推送失败");
        }
    }

    /**
     * 模型转化，广告位没有场景配置时为null
     */
    private SceneSettingCacheVO of(String positionId) {
        SceneSetting sceneSetting = sceneSettingService.findOneByOneParam(SceneSetting.POSITION_ID, positionId);
        // Returning here skips the three child queries when a position has no scene setting.
        if (sceneSetting == null) {
            return null;
        }
        SceneSettingCacheVO vo = new SceneSettingCacheVO();
        // Same-named properties are copied first. The three child lists are filled separately
        // because their rows come from other tables.
        BeanUtils.copyProperties(sceneSetting, vo);
        // Activities, and tickets below, are selected by position_id alone, so every row for the
        // position is included.
        vo.setSceneActivities(sceneActivityService.findListByOneParam("position_id", positionId).stream().map(a -> {
            SceneSettingCacheVO.SceneActivity activity = new SceneSettingCacheVO.SceneActivity();
            BeanUtils.copyProperties(a, activity);
            return activity;
        }).collect(Collectors.toList()));
        vo.setSceneTickets(sceneTicketService.findListByOneParam("position_id", positionId).stream().map(t -> {
            SceneSettingCacheVO.SceneTicket ticket = new SceneSettingCacheVO.SceneTicket();
            BeanUtils.copyProperties(t, ticket);
            return ticket;
        }).collect(Collectors.toList()));
        QueryWrapper<SceneDspEntranceCreative> wrapper = new QueryWrapper<>();
        wrapper.eq("position_id", positionId);
        // Only manually added creatives are included; entrance creatives from other sources stay
        // out of this payload.
        wrapper.eq("creative_source", SceneDspEntranceCreativeEnum.CreativeSource.MANUAL.getType());
        vo.setMediaEntranceCreatives(sceneDspEntranceCreativeService.list(wrapper).stream().map(c -> {
            SceneSettingCacheVO.MediaEntranceCreative creative = new SceneSettingCacheVO.MediaEntranceCreative();
            BeanUtils.copyProperties(c, creative);
            // copyProperties matches by property name, so the entity's id has to be copied into
            // creativeId by hand.
            creative.setCreativeId(c.getId());
            return creative;
        }).collect(Collectors.toList()));
        return vo;
    }
}
