/*
 * Builds the ordered list of open SDK rounds for a position, each with its own ordered open round
 * configs, and pushes it as JSON bytes under the POSITION_SDK_ROUNDS service with the position id
 * as a parameter. of queries the rounds first, then runs one config query per round, using the
 * round's copied id. Both levels filter on the OPEN status flag and sort by ascending sort value,
 * so the list order is the order of the pushed list. Errors while building or pushing are logged
 * and rethrown as McCmsException.
 */
package com.zennerix.mccms.common.pushable;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zennerix.mccms.common.core.entity.PositionSdkRounds;
import com.zennerix.mccms.common.core.entity.PositionSdkRoundsConfig;
import com.zennerix.mccms.common.core.service.IPositionSdkRoundsConfigService;
import com.zennerix.mccms.common.core.service.IPositionSdkRoundsService;
import com.zennerix.mccms.common.helper.constant.CommonConstant;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.model.pushable.PositionSdkRoundsCacheVO;
import com.zennerix.mccms.facade.model.pushable.PositionSdkRoundsConfigCacheVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 平台流量联盟配置
 */
@Component
public class PositionSdkRoundsConfigPushable {
    private static final Logger log = LoggerFactory.getLogger(PositionSdkRoundsConfigPushable.class);
    @Autowired
    private CachePushableIntegration cachePushableIntegration;
    @Autowired
    private IPositionSdkRoundsService positionSdkRoundsService;
    @Autowired
    private IPositionSdkRoundsConfigService positionSdkRoundsConfigService;

    /**
     * 推送
     * @param positionId
     */
    public void push(String positionId) {
        // The position id is the push parameter, and it also filters the rounds that are built
        // into the payload.
        Map<String, Object> parameters = new HashedMap();
        parameters.put("positionId", positionId);
        try {
            // Building runs inside the try, so query failures are reported the same way as push
            // failures.
            cachePushableIntegration.push(CachePushableServiceEnum.POSITION_SDK_ROUNDS, 
                    JSONArray.toJSONBytes(of(positionId)), parameters);
        } catch (Exception e) {
            log.error("push error: positionId={},e={}", positionId, ExceptionUtils.getFullStackTrace(e));
            throw new McCmsException("消息推送失败");
        }
    }

    /**
     * 模型转化
     * @param positionId
     * @return
     */
    private List<PositionSdkRoundsCacheVO> of(String positionId){
        //获取广告位的所属规则
        QueryWrapper wrapper = new QueryWrapper();
        // Only rounds of this position with the OPEN status are loaded, in ascending sort order.
        wrapper.eq("position_id", positionId);
        wrapper.eq("status", CommonConstant.StatusFlag.OPEN);
        wrapper.orderByAsc("sort");
        List<PositionSdkRounds> positionSdkRoundsList  = positionSdkRoundsService.list(wrapper);

        // A position with no open rounds yields an empty list, and that empty list is still
        // pushed.
        List<PositionSdkRoundsCacheVO> resultList = new ArrayList<>(positionSdkRoundsList.size());
        if(CollectionUtils.isNotEmpty(positionSdkRoundsList)) {
            for (PositionSdkRounds positionSdkRounds : positionSdkRoundsList) {
                PositionSdkRoundsCacheVO vo = new PositionSdkRoundsCacheVO();
                // The round id used in the config query below comes from this copy, so the VO must
                // keep the entity's id property.
                BeanUtils.copyProperties(positionSdkRounds, vo);

                QueryWrapper queryWrapper = new QueryWrapper();
                // Configs are matched to the round by sdk_rounds_id, filtered to OPEN and ordered
                // by sort, as with the rounds.
                queryWrapper.eq("sdk_rounds_id", vo.getId());
                queryWrapper.eq("status", CommonConstant.StatusFlag.OPEN);
                queryWrapper.orderByAsc("sort");

                List<PositionSdkRoundsConfig> positionSdkRoundsConfigList = positionSdkRoundsConfigService.list(queryWrapper);
                // When a round has no open configs, roundsConfigList is left unset rather than set
                // to an empty list.
                if (CollectionUtils.isNotEmpty(positionSdkRoundsConfigList)) {
                    List<PositionSdkRoundsConfigCacheVO> positionSdkRoundsConfigCacheVOList = new ArrayList<>(positionSdkRoundsConfigList.size());
                    for (PositionSdkRoundsConfig positionSdkRoundsConfig : positionSdkRoundsConfigList) {
                        PositionSdkRoundsConfigCacheVO positionSdkRoundsConfigCacheVO = new PositionSdkRoundsConfigCacheVO();
                        BeanUtils.copyProperties(positionSdkRoundsConfig, positionSdkRoundsConfigCacheVO);
                        positionSdkRoundsConfigCacheVOList.add(positionSdkRoundsConfigCacheVO);
                    }
                    // The config list is attached after all of its entries are copied.
                    vo.setRoundsConfigList(positionSdkRoundsConfigCacheVOList);
                }
                // The round is added even when it has no configs, so every open round appears in
                // the payload.
                resultList.add(vo);
            }
        }

        // The list keeps the order of the round query, which is ascending by sort.
        return resultList;
    }
}
