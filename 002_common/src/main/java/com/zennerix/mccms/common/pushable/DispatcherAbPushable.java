/*
 * Builds one dispatch snapshot for a position and sends it, as JSON bytes, to the cache push
 * integration under the DISPATCHERAB service with the position id as a parameter. push calls of,
 * which loads the position's traffic split configs, its DSP slots and its open industry review
 * links, then groups the slots by config id. For each config, of calls toCacheVOList, which adds
 * price configs, targeting rules (via filterRule), test creative ids and review ids to each slot.
 * If the position has no configs or no slots, the snapshot carries only the position id. Any
 * failure, including database errors while building, is logged and rethrown as McCmsException.
 */
package com.zennerix.mccms.common.pushable;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zennerix.mccms.common.core.entity.DspPosCreativeReviewRelate;
import com.zennerix.mccms.common.core.entity.PositionDspPos;
import com.zennerix.mccms.common.core.entity.PositionDspPosConfig;
import com.zennerix.mccms.common.core.entity.PositionDspPosPriceConfig;
import com.zennerix.mccms.common.core.entity.TblAdRules;
import com.zennerix.mccms.common.core.mapper.DspPosCreativeReviewRelateMapper;
import com.zennerix.mccms.common.core.mapper.PositionDspPosPriceConfigMapper;
import com.zennerix.mccms.common.core.service.IAdxReplaceCreativePosRelateService;
import com.zennerix.mccms.common.core.service.IPositionDspPosConfigService;
import com.zennerix.mccms.common.core.service.IPositionDspPosService;
import com.zennerix.mccms.common.core.service.ITblAdRulesService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.enums.TblAdRulesTypeEnum;
import com.zennerix.mccms.facade.model.Rule;
import com.zennerix.mccms.facade.model.pushable.DispatcherAbCacheVO;
import com.zennerix.mccms.facade.model.pushable.DispatcherConfigCacheVO;
import com.zennerix.mccms.facade.model.pushable.DispatcherDspCacheVO;
import com.zennerix.mccms.facade.model.pushable.DispatcherDspPosPriceConfigVO;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose only fields are injected collaborators, so no state is shared between pushes.
 */
@Component
public class DispatcherAbPushable {

    private static final Logger log = LoggerFactory.getLogger(DispatcherAbPushable.class);

    @Autowired
    private IPositionDspPosConfigService positionDspPosConfigService;
    @Autowired
    private IPositionDspPosService positionDspPosService;
    @Autowired
    private CachePushableIntegration cachePushableIntegration;
    @Autowired
    private ITblAdRulesService tblAdRulesService;

    @Autowired
    private IAdxReplaceCreativePosRelateService relateService;


    @Autowired
    private PositionDspPosPriceConfigMapper positionDspPosPriceConfigMapper;

    @Autowired
    private DspPosCreativeReviewRelateMapper dspPosCreativeReviewRelateMapper;

    /**
     * 推送
     *
     * @param positionId
     */
    public void push(String positionId) {
        // The position id travels as a push parameter beside the serialized payload.
        Map<String, Object> parameters = new HashedMap();
        parameters.put("positionId", positionId);
        try {
            // of runs inside the try, so query or mapping failures are logged and wrapped the same
            // way as push failures.
            cachePushableIntegration.push(CachePushableServiceEnum.DISPATCHERAB,
                    JSONArray.toJSONBytes(of(positionId)), parameters);
        } catch (Exception e) {
            log.error("push error: positionId={},e={}", positionId, ExceptionUtils.getFullStackTrace(e));
            throw new McCmsException("消息推送失败");
        }
    }

    /**
     * 模型转化
     *
     * @param positionId
     * @return
     */
    private DispatcherAbCacheVO of(String positionId) {
        log.info("订正数据 positionId : {}", positionId);
        DispatcherAbCacheVO dispatcherAbCacheVO = new DispatcherAbCacheVO();
        dispatcherAbCacheVO.setPositionId(positionId);

        QueryWrapper<PositionDspPosConfig> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("position_id", positionId);

        // 1. 组装流量分配列表（ab测试数据）
        List<PositionDspPosConfig> positionDspPosConfigList = positionDspPosConfigService.list(queryWrapper);

        // Returns early with a snapshot holding only positionId and no config list set, so an
        // empty snapshot is still pushed rather than an error.
        if (CollectionUtils.isEmpty(positionDspPosConfigList)) {
            log.error("该广告位的流量分配没有配置信息。positionId=" + positionId);
            return dispatcherAbCacheVO;
        }

        // 2. 组装投放列表
        QueryWrapper<PositionDspPos> positionDspPosQueryWrapper = new QueryWrapper<>();
        positionDspPosQueryWrapper.eq("position_id", positionId);
        List<PositionDspPos> positionDspPosList = positionDspPosService.list(positionDspPosQueryWrapper);
        // Configs without any slots also produce the bare snapshot; no config entries are emitted
        // in that case.
        if (CollectionUtils.isEmpty(positionDspPosList)) {
            log.error("该广告位的流量分配没有配置DSP信息。positionId=" + positionId);
            return dispatcherAbCacheVO;
        }

        // Only review links for this position with isOpen equal to 1 are loaded, once per push,
        // and shared by every config.
        List<DspPosCreativeReviewRelate> dspPosCreativeReviewRelates = dspPosCreativeReviewRelateMapper.selectList(
                new LambdaQueryWrapper<DspPosCreativeReviewRelate>().eq(
                        DspPosCreativeReviewRelate::getPositionId, positionId
                ).eq(
                        DspPosCreativeReviewRelate::getIsOpen, 1
                ));
        // Starts as an empty map so the later lookup per slot simply returns null when there are
        // no review links.
        Map<Long, List<DspPosCreativeReviewRelate>> dspCreativeReviewMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(dspPosCreativeReviewRelates)) {
            dspCreativeReviewMap = dspPosCreativeReviewRelates.stream().collect(
                    Collectors.groupingBy(DspPosCreativeReviewRelate::getDspPosId));
        }

        ArrayList<DispatcherConfigCacheVO> dispatcherConfigCacheVOList = new ArrayList<>(positionDspPosConfigList.size());
        // The list is attached before it is filled, and the entries added in the loop appear in
        // the snapshot through the same reference.
        dispatcherAbCacheVO.setDispatcherConfigCaches(dispatcherConfigCacheVOList);

        // Slots are grouped by configId; for example, slots a, b and c with configIds 7, 7 and 9
        // give {7:[a,b], 9:[c]}. Collectors.groupingBy rejects a null key, so every slot needs a
        // configId.
        Map<Long, List<PositionDspPos>> dspPosMapGroupByConfigId = positionDspPosList.stream().collect(Collectors.groupingBy(PositionDspPos::getConfigId));

        for (PositionDspPosConfig positionDspPosConfig : positionDspPosConfigList) {
            DispatcherConfigCacheVO dispatcherConfigCacheVO = new DispatcherConfigCacheVO();
            // Copies same-named properties from the config entity; the slot list is filled in
            // separately below.
            BeanUtils.copyProperties(positionDspPosConfig, dispatcherConfigCacheVO);

            // A config with no slots, such as id 8 in the example above, gets an empty list. Slots
            // whose configId matches no config are never emitted.
            List<PositionDspPos> dspPosList = dspPosMapGroupByConfigId.getOrDefault(positionDspPosConfig.getId(),
                    Collections.emptyList());

            // toCacheVOList runs its price-config and rule queries again for each config of this
            // position.
            dispatcherConfigCacheVO.setDispatcherDspCaches(toCacheVOList(dspPosList, positionId, dspCreativeReviewMap));

            dispatcherConfigCacheVOList.add(dispatcherConfigCacheVO);
        }

        log.info("============订正数据  推送结果dispatcherAbCacheVO ： {}", JSONObject.toJSONString(dispatcherAbCacheVO));
        return dispatcherAbCacheVO;
    }

    /**
     * 组装投放列表
     *
     * @param positionDspPosList
     * @return
     */
    private List<DispatcherDspCacheVO> toCacheVOList(List<PositionDspPos> positionDspPosList,
                                                     String positionId,
                                                     Map<Long, List<DspPosCreativeReviewRelate>> dspCreativeReviewMap) {
        List<DispatcherDspCacheVO> dispatcherDspCacheVOList = new ArrayList<>(positionDspPosList.size());

        // Stays null when the position has no price rows; the MapUtils.isNotEmpty check before use
        // covers that case.
        Map<Long, List<PositionDspPosPriceConfig>> collect = null;
        List<PositionDspPosPriceConfig> positionDspPosPriceConfigs = positionDspPosPriceConfigMapper.selectList(
                new LambdaQueryWrapper<PositionDspPosPriceConfig>().eq(
                        PositionDspPosPriceConfig::getPositionId, positionId
                ));
        if (CollectionUtils.isNotEmpty(positionDspPosPriceConfigs)) {
            // Price rows are keyed by the slot id they belong to, so each slot looks up only its
            // own rows.
            collect = positionDspPosPriceConfigs.stream()
                    .collect(Collectors.groupingBy(PositionDspPosPriceConfig::getPositionDspPosId));
        }

        // Loads rules whose target_id_supplement equals the position id. When any are found, this
        // list serves every slot; otherwise each slot queries rules by its own id.
        List<TblAdRules> ruleList = tblAdRulesService.findListByOneParam("target_id_supplement", positionId);

        List<TblAdRules> recordRuleList;

        for (PositionDspPos positionDspPos : positionDspPosList) {
            DispatcherDspCacheVO vo = new DispatcherDspCacheVO();
            BeanUtils.copyProperties(positionDspPos, vo);
            // The opened flag is set explicitly as a byte after the bean copy, so the entity's
            // opened value must be non-null.
            vo.setOpened(positionDspPos.getOpened().byteValue());

            // Reset on every iteration so that one slot's rule list never carries over to the next
            // slot.
            recordRuleList = null;
            if (CollectionUtils.isEmpty(ruleList)) {
                // This query runs only when there are no position-level rules, and then it runs
                // once per slot.
                recordRuleList = tblAdRulesService.getBaseMapper().selectList(
                        new LambdaQueryWrapper<TblAdRules>().eq(
                                TblAdRules::getTargetId, positionDspPos.getId()
                        ));
            }

            if (CollectionUtils.isNotEmpty(ruleList) || CollectionUtils.isNotEmpty(recordRuleList)) {
                // Position-level rules win when present. filterRule still requires targetId to
                // equal this slot's id, so a position-level rule whose targetId differs from the
                // slot id matches nothing.
                List<TblAdRules> filterRules = CollectionUtils.isNotEmpty(ruleList) ? ruleList : recordRuleList;
                // 人群包定向
                vo.setCrowdPackageOrientation(filterRule(filterRules,
                        TblAdRulesTypeEnum.CROWD_PACKAGE, positionDspPos.getId()));

                // 地域定向
                vo.setCitys(filterRule(filterRules, TblAdRulesTypeEnum.REGIONAL_ORIENTATION,
                        positionDspPos.getId()));
                // 频次投放
                vo.setFrequencys(filterRule(filterRules, TblAdRulesTypeEnum.FREQUENCY,
                        positionDspPos.getId()));

                // 设备信息
                vo.setDeviceInfo(filterRule(filterRules, TblAdRulesTypeEnum.DEVICE_INFO,
                        positionDspPos.getId()));

                // 已安装应用黑白名单直投
                vo.setInstalledAppDirect(filterRule(filterRules,
                        TblAdRulesTypeEnum.INSTALLED_WHITE_BLACK_LIST, positionDspPos.getId()));

                // 上报应用包直投
                vo.setMediaAppDirect(filterRule(filterRules, TblAdRulesTypeEnum.MEDIA_WHITE_BLACK_LIST,
                        positionDspPos.getId()));

                // 流媒体ID直投 MEDIA_ID_WHITE_BLACK_LIST
                vo.setMediaIdDirect(filterRule(filterRules,
                        TblAdRulesTypeEnum.MEDIA_ID_WHITE_BLACK_LIST, positionDspPos.getId()));

            }

            // 平台流量测试创意集合
            vo.setCreativeIdList(relateService.getNormalCreativeIdByPosId(positionDspPos.getId()));

            //行业分类审核
            List<DspPosCreativeReviewRelate> dspPosCreativeReviewRelates = dspCreativeReviewMap.get(positionDspPos.getId());
            // The review id list is set only for slots with open review links; otherwise the field
            // is left unset.
            if (CollectionUtils.isNotEmpty(dspPosCreativeReviewRelates)) {
                vo.setCreativeReviewIdList(dspPosCreativeReviewRelates.stream().map(t -> t.getCreativeReviewId()).collect(Collectors.toList()));
            }

            // When the position has no price rows, the price config list is not set for any slot.
            if(MapUtils.isNotEmpty(collect)){
                // Converts this slot's price rows into VOs; a slot missing from the map passes
                // null to copyToList.
                vo.setDispatcherDspPosPriceConfigVOS(BeanUtil.copyToList(collect.get(positionDspPos.getId()), DispatcherDspPosPriceConfigVO.class));
            }

            dispatcherDspCacheVOList.add(vo);
        }
        return dispatcherDspCacheVOList;
    }


    /**
     * 规则筛选
     *
     * @param ruleList
     * @param tblAdRulesTypeEnum
     * @return
     */
    private Rule filterRule(List<TblAdRules> ruleList, TblAdRulesTypeEnum tblAdRulesTypeEnum, Long targetId) {
        Rule rule = null;
        // Takes the first rule matching both the type code and the target id; later duplicates of
        // the same type are ignored. ruleType and targetId must be non-null for equals.
        TblAdRules tar = ruleList.stream().filter(tblAdRules -> tblAdRules.getRuleType().equals(tblAdRulesTypeEnum.getType())
                && tblAdRules.getTargetId().equals(targetId))
                .findFirst().orElse(null);
        if (tar != null) {
            // Long ids are converted to BigInteger through their decimal string; for example, id
            // 42 becomes BigInteger 42, and targetId is converted the same way.
            rule = new Rule(new BigInteger(tar.getId().toString()), tar.getTarget(),
                    new BigInteger(tar.getTargetId().toString()), tar.getRuleType(), tar.getRuleValue());
        }
        // null means the slot has no rule of this type, and the matching VO field then stays null.
        return rule;
    }
}
