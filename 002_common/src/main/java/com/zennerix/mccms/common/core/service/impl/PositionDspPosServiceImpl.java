/*
 * Maintains the traffic-allocation settings of an ad position: named split configs, the DSP rows
 * under each config, their targeting rules, creative relations and price-algorithm settings.
 * getConfig reads all of this back for one position, turns stored fractions into percentages and
 * merges in ADX statistics. saveConfig takes a per-position distributed lock, checks the client's
 * modify time against the stored one and hands the write to saveConfigAndDsp, which deletes and
 * re-inserts rows through savePositionDspPos, createRule and addPriceConfig. Other entry points
 * edit price or projected bidding values in place and then push the position to the A/B
 * dispatcher.
 */
package com.zennerix.mccms.common.core.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.doris.facade.model.AdxPositionResponse;
import com.zennerix.mccms.common.core.entity.DspPosCreativeReviewRelate;
import com.zennerix.mccms.common.core.entity.PositionDspPos;
import com.zennerix.mccms.common.core.entity.PositionDspPosConfig;
import com.zennerix.mccms.common.core.entity.PositionDspPosPriceConfig;
import com.zennerix.mccms.common.core.entity.SceneTicket;
import com.zennerix.mccms.common.core.entity.TblAdRules;
import com.zennerix.mccms.common.core.mapper.PositionDspPosMapper;
import com.zennerix.mccms.common.core.mapper.PositionDspPosPriceConfigMapper;
import com.zennerix.mccms.common.core.service.EnvironmentService;
import com.zennerix.mccms.common.core.service.IAdxReplaceCreativePosRelateService;
import com.zennerix.mccms.common.core.service.IDspPosCreativeReviewRelateService;
import com.zennerix.mccms.common.core.service.IPositionDspPosConfigService;
import com.zennerix.mccms.common.core.service.IPositionDspPosService;
import com.zennerix.mccms.common.core.service.ISceneTicketService;
import com.zennerix.mccms.common.core.service.ITblAdRulesService;
import com.zennerix.mccms.common.helper.enums.AreaTypeEnum;
import com.zennerix.mccms.common.helper.enums.DspStaticEnum;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.helper.util.DistributedLockUtil;
import com.zennerix.mccms.common.integration.adsmedia.AppEntranceIntegration;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.integration.ssp.position.PositionStatisticsIntegration;
import com.zennerix.mccms.common.model.dsp.DspPosDefaultVO;
import com.zennerix.mccms.common.model.position.PositionDspPosAnalyzeVO;
import com.zennerix.mccms.common.model.position.PositionDspPosConfigDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosConfigVO;
import com.zennerix.mccms.common.model.position.PositionDspPosDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosMediaBundleConfigEditVO;
import com.zennerix.mccms.common.model.position.PositionDspPosPriceConfigDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosPriceConfigEditVO;
import com.zennerix.mccms.common.model.position.PositionDspPosPriceVO;
import com.zennerix.mccms.common.model.position.PositionDspPosQueryDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosVO;
import com.zennerix.mccms.common.model.position.PriceConfigResponseVO;
import com.zennerix.mccms.common.pushable.DispatcherAbPushable;
import com.zennerix.mccms.facade.constant.Constants;
import com.zennerix.mccms.facade.enums.TblAdRulesTargetEnum;
import com.zennerix.mccms.facade.enums.TblAdRulesTypeEnum;
import com.zennerix.mcssp.common.enums.position.InformationFlowTemplateEnum;
import com.zennerix.mcssp.common.enums.position.PositionSceneTypeEnum;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;
import com.zennerix.warcar.utils.DateHelper;
import com.zennerix.warcar.utils.JsonHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 广告位DSP对应配置 服务实现类
 * </p>
 */
@Service
public class PositionDspPosServiceImpl extends BaseServiceImpl<PositionDspPosMapper, PositionDspPos> implements IPositionDspPosService {
    private static final Logger log = LoggerFactory.getLogger(PositionDspPosServiceImpl.class);

    @Override
    public PositionDspPos getDetail(Long id) {
        return super.findByIdWithNotNull(id);
    }

    @Autowired
    private IPositionDspPosConfigService positionDspPosConfigService;
    @Autowired
    private IPositionDspPosService positionDspPosService;
    @Autowired
    private ISceneTicketService sceneTicketService;
    /**
     * Receives the position id at the end of addDsp, editPriceConfig, projectEditPriceConfig and
     * editMediaBundleConfig; saveConfig and saveConfigAndDsp do not push.
     */
    @Autowired
    private DispatcherAbPushable dispatcherAbPushable;
    /**
     * Resolves a DspStaticEnum to a DSP id; every DSP-type check in this class compares row DSP
     * ids with its result.
     */
    @Autowired
    private EnvironmentService environmentService;
    @Autowired
    private PositionIntegration positionIntegration;
    @Autowired
    private AppEntranceIntegration appEntranceIntegration;
    @Autowired
    private ITblAdRulesService tblAdRulesService;
    @Resource
    private PositionDspPosMapper positionDspPosMapper;
    @Autowired
    private IAdxReplaceCreativePosRelateService relateService;
    @Autowired
    private PositionDspPosPriceConfigMapper positionDspPosPriceConfigMapper;

    @Autowired
    private IDspPosCreativeReviewRelateService dspPosCreativeReviewRelateService;

    @Autowired
    private PositionStatisticsIntegration positionStatisticsIntegration;

    @Override
    public List<PositionDspPos> getByDspId(List<Long> dspIds) {
        QueryWrapper<PositionDspPos> wrapper = new QueryWrapper<>();
        wrapper.in("dsp_id", dspIds);
        return baseMapper.selectList(wrapper);
    }

    /**
     * Maps config ids to the ids of their DSP rows. Returns null rather than an empty list when no
     * row matches, so callers must handle null.
     */
    @Override
    public List<Long> getByConfigId(List<Long> configIds) {
        QueryWrapper<PositionDspPos> wrapper = new QueryWrapper<>();
        wrapper.in("config_id", configIds);
        List<PositionDspPos> positionDspPos = baseMapper.selectList(wrapper);
        List<Long> collect = null;
        if (CollectionUtils.isNotEmpty(positionDspPos)) {
            collect = positionDspPos.stream().map(PositionDspPos::getId).collect(Collectors.toList());
        }
        return collect;
    }

    /**
     * Exact match on position and DSP; the DSP-side position id becomes a third condition only
     * when it is non-blank, otherwise every row of that position and DSP is returned.
     */
    @Override
    public List<PositionDspPos> getByPositionIdAndDspId(String positionId, Long dspId, String dspPosId) {
        LambdaQueryWrapper<PositionDspPos> wrapper = new QueryWrapper<PositionDspPos>().lambda();
        wrapper.eq(PositionDspPos::getPositionId, positionId);
        wrapper.eq(PositionDspPos::getDspId, dspId);
        if (Objects.nonNull(dspPosId) && StringUtils.isNotBlank(dspPosId)) {
            wrapper.eq(PositionDspPos::getDspPosid, dspPosId);
        }
        return baseMapper.selectList(wrapper);
    }

    /**
     * Searches opened rows only. dspId and dspPosContent narrow by equality when given; appContent
     * is a substring match against either the DSP app id or the package name.
     */
    @Override
    public List<PositionDspPos> getByLikeSelect(String appContent, Long dspId, String dspPosContent) {
        LambdaQueryWrapper<PositionDspPos> wrapper = new QueryWrapper<PositionDspPos>().lambda();
        wrapper.eq(PositionDspPos::getOpened, Constants.Opened.OPENED.getType());
        if (Objects.nonNull(dspId)) {
            wrapper.eq(PositionDspPos::getDspId, dspId);
        }
        if (Objects.nonNull(dspPosContent) && StringUtils.isNotBlank(dspPosContent)) {
            wrapper.eq(PositionDspPos::getDspPosid, dspPosContent);
        }
        if (Objects.nonNull(appContent) && StringUtils.isNotBlank(appContent)) {
            // The OR is wrapped in and(...) so it forms one parenthesised group; without it the
            // second like would be OR-ed against the opened and equality conditions too.
            wrapper.and((i) -> i.like(PositionDspPos::getDspAppid, appContent)
                    .or()
                    .like(PositionDspPos::getAppPackageName, appContent));
        }
        return baseMapper.selectList(wrapper);
    }

    /**
     * Builds the read model for one position: one VO per split config, each holding its analysed
     * DSP rows enriched with targeting rules, creative relations, price configs and display
     * conversions. Throws McCmsException when the position is unknown; when it has no configs, the
     * returned VO carries only the position id.
     */
    @Override
    public PositionDspPosVO getConfig(String positionId) {
        PositionDspPosVO positionDspPosVO = new PositionDspPosVO();
        positionDspPosVO.setPositionId(positionId);

        //有可能请求都没有带postionId 所以需要查看一次广告位是否存在
        PositionFacadeVO positionFacadeVO = positionIntegration.findByPositionId(positionId);
        if (Objects.isNull(positionFacadeVO)) {
            throw new McCmsException("广告位不存在。");
        }

        //根据广告Id查询配置
        List<PositionDspPosConfig> configList = positionDspPosConfigService.findListByOneParam("position_id", positionId);
        if (CollectionUtils.isNotEmpty(configList)) {
            //默认多规则可以有一个更新时间。
            positionDspPosVO.setModifyTime(configList.get(0).getModifyTime());

            List<PositionDspPosConfigVO> positionDspPosConfigVOS = new ArrayList<>(configList.size());

            // Price configs of the whole position are loaded once and grouped by DSP row id, so
            // each record below looks its own up in the map instead of querying; collect stays
            // null when there are none.
            List<PositionDspPosPriceConfig> positionDspPosPriceConfigs = positionDspPosPriceConfigMapper.selectList(new LambdaQueryWrapper<PositionDspPosPriceConfig>().eq(PositionDspPosPriceConfig::getPositionId, positionId));
            Map<Long, List<PositionDspPosPriceConfig>> collect = null;
            if (CollectionUtils.isNotEmpty(positionDspPosPriceConfigs)) {
                collect = positionDspPosPriceConfigs.stream().collect(Collectors.groupingBy(PositionDspPosPriceConfig::getPositionDspPosId));
            }
            // 按广告位查询规则，查不到时再按每条配置查询
            List<TblAdRules> ruleList = tblAdRulesService.getBaseMapper().selectList(new LambdaQueryWrapper<TblAdRules>().eq(TblAdRules::getTargetIdSupplement, positionId));
            for (PositionDspPosConfig positionDspPosConfig : configList) {
                PositionDspPosConfigVO positionDspPosConfigVO = new PositionDspPosConfigVO();
                BeanUtils.copyProperties(positionDspPosConfig, positionDspPosConfigVO);

                //获取广告位的分析数据
                Page page = new Page(1, -1);
                PositionDspPosQueryDTO query = new PositionDspPosQueryDTO();
                query.setPositionId(positionId);
                query.setDockingMethodType(positionFacadeVO.getDockingMethodType());
                query.setConfigId(positionDspPosConfig.getId());
                // Analysis rows are selected by position, the position's docking method type and
                // this config, with a yyyy-MM-dd date string from DateHelper.
                Page<PositionDspPosAnalyzeVO> resp = baseMapper.pageByAnalyze(page, DateHelper.format("yyyy-MM-dd"), query);

                //填充Adx广告位上报的数据
                List<AdxPositionResponse> adxPositionResponses =
                        positionStatisticsIntegration.getAdxPositionStatistics(positionId, positionDspPosConfig.getId());
                // Overwrites today's request, exposure and click counts of matching records with
                // the ADX figures; when the integration returns nothing, the analysed values stay
                // as they are.
                fillAdxPositionStatistics(resp, adxPositionResponses);

                List<PositionDspPosAnalyzeVO> records = resp.getRecords();
                for (PositionDspPosAnalyzeVO record : records) {
                    List<TblAdRules> recordRuleList = null;
                    if (CollectionUtils.isEmpty(ruleList)) {
                        recordRuleList = tblAdRulesService.getBaseMapper().selectList(new LambdaQueryWrapper<TblAdRules>().eq(TblAdRules::getTargetId, record.getId()));
                    }
                    if (CollectionUtils.isNotEmpty(ruleList) || CollectionUtils.isNotEmpty(recordRuleList)) {
                        // The position-wide list is preferred when non-empty; filterRule still
                        // keeps only rules whose targetId equals this record, so rules of sibling
                        // rows are never attached.
                        List<TblAdRules> filterRules = CollectionUtils.isNotEmpty(ruleList) ? ruleList : recordRuleList;

                        record.setCrowdPackageOrientation(filterRule(filterRules, TblAdRulesTypeEnum.CROWD_PACKAGE, record.getId()));
                        record.setCitys(filterRule(filterRules, TblAdRulesTypeEnum.REGIONAL_ORIENTATION, record.getId()));
                        record.setFrequencys(filterRule(filterRules, TblAdRulesTypeEnum.FREQUENCY, record.getId()));
                        record.setDeviceInfo(filterRule(filterRules, TblAdRulesTypeEnum.DEVICE_INFO, record.getId()));
                        record.setInstalledAppDirect(filterRule(filterRules, TblAdRulesTypeEnum.INSTALLED_WHITE_BLACK_LIST, record.getId()));
                        record.setMediaAppDirect(filterRule(filterRules, TblAdRulesTypeEnum.MEDIA_WHITE_BLACK_LIST, record.getId()));
                        record.setMediaIdDirect(filterRule(filterRules, TblAdRulesTypeEnum.MEDIA_ID_WHITE_BLACK_LIST, record.getId()));
                    }
                    record.setCreativeRelate(relateService.list(record.getId()));
                    record.setCreativeReviewPosRelate(dspPosCreativeReviewRelateService.findList(record.getId()));
                    // 价格算法配置
                    if (MapUtils.isNotEmpty(collect)) {
                        // A row with no price configs looks up null in the grouped map.
                        record.setPositionDspPosPriceConfigs(BeanUtil.copyToList(collect.get(record.getId()), PositionDspPosPriceVO.class));
                    }
                    // Probe and profit-margin floor are stored as fractions and shown as
                    // percentages: a stored 0.1234 becomes 12.3400. savePositionDspPos divides by
                    // 100 again on the way back.
                    record.setProbe(record.getProbe() == null ? null : record.getProbe().multiply(new BigDecimal(100)));
                    record.setProfitMarginBottom(record.getProfitMarginBottom() == null ? null : record.getProfitMarginBottom().multiply(new BigDecimal(100)));
                    Date projectTime = record.getProjectTime();
                    Integer cpcControl = record.getCpcControl();
                    // The CPC control note is shown only when CPC control is 1, a projection time
                    // exists and it lies less than 10 minutes from now. Example: projectTime
                    // 14:05, now 14:12, coefficient 1.50 and discount 0.80 give
                    // 14:05开始执行，当前出价系数：1.5，折扣：0.8.
                    if (cpcControl != null && cpcControl == 1 && projectTime != null &&
                            DateUtil.between(projectTime, new Date(), DateUnit.MINUTE) < 10) {
                        record.setCpcControlInfo(DateUtil.format(projectTime, "HH:mm") + "开始执行，当前出价系数：" +
                                stripTrailingZeros(record.getProjectBiddingCoefficient()) + "，折扣：" +
                                stripTrailingZeros(record.getProjectDiscount()));
                    }
                }
                positionDspPosConfigVO.setPositionDspPosList(records);
                positionDspPosConfigVOS.add(positionDspPosConfigVO);
                // Setting the same list on each pass is harmless; after the loop it holds one VO
                // per config in query order.
                positionDspPosVO.setPositionDspPosConfigs(positionDspPosConfigVOS);
            }
        }
        log.info("获取流量分配配置-响应：{}", JSONObject.toJSONString(positionDspPosVO));
        return positionDspPosVO;
    }

    /**
     * Pairs each analysed record with the first ADX response having the same position, DSP,
     * config, DSP app id and DSP tag id. The record's positionId, dspId and configId are compared
     * with equals, so they must be non-null; app id and tag id use Objects.equals, so two nulls
     * count as a match. Records without a match keep their analysed counts.
     */
    private void fillAdxPositionStatistics(Page<PositionDspPosAnalyzeVO> resp, List<AdxPositionResponse> adxPositionResponses) {
        if (CollectionUtils.isEmpty(adxPositionResponses)) {
            //为空不做任何设置，让前端显示-
            return;
        }

        for (PositionDspPosAnalyzeVO analyzeVO : resp.getRecords()) {
            Optional<AdxPositionResponse> optional = adxPositionResponses.stream().filter(response -> {
                if (!analyzeVO.getPositionId().equals(response.getPositionId())) {
                    return false;
                }
                if (!analyzeVO.getDspId().equals(response.getDspId())) {
                    return false;
                }
                if (!analyzeVO.getConfigId().equals(response.getConfigId())) {
                    return false;
                }
                if (!Objects.equals(analyzeVO.getDspAppid(), response.getDspAppId())) {
                    return false;
                }
                if (!Objects.equals(analyzeVO.getDspPosid(), response.getDspTagId())) {
                    return false;
                }
                return true;
            }).findFirst();

            if (optional.isPresent()) {
                AdxPositionResponse adxPositionResponse = optional.get();
                analyzeVO.setTodayDosage(adxPositionResponse.getRequestPv());
                analyzeVO.setTodayExposure(adxPositionResponse.getExposurePvDis());
                analyzeVO.setTodayHits(adxPositionResponse.getClickPvDis());
            }
        }
    }

    /**
     * Null passes through; otherwise trailing zeros are removed, so 1.500 prints as 1.5 in the CPC
     * note.
     */
    private BigDecimal stripTrailingZeros(BigDecimal number) {
        if (number == null) {
            return null;
        }
        return number.stripTrailingZeros();
    }

    /**
     * Returns the value of the first rule with the given type and target id, or null when none
     * matches, which leaves the corresponding VO field null.
     */
    private String filterRule(List<TblAdRules> ruleList, TblAdRulesTypeEnum tblAdRulesTypeEnum, Long targetId) {
        String ruleValue = null;
        TblAdRules tar = ruleList.stream().filter(tblAdRules -> tblAdRules.getRuleType().equals(tblAdRulesTypeEnum.getType()) && tblAdRules.getTargetId().equals(targetId)).findFirst().orElse(null);
        if (tar != null) {
            ruleValue = tar.getRuleValue();
        }
        return ruleValue;
    }

    /**
     * 保存广告位DSP配置
     *
     * @param positionDspPosDTO 分流配置集合
     * @return 是否操作成功
     */
    @Override
    public Boolean saveConfig(final PositionDspPosDTO positionDspPosDTO) {
        // Serialises saves per position with a distributed lock keyed on the position id; a
        // concurrent save fails at once instead of waiting. Inside the lock it rejects stale
        // edits, enforces the single-DSP rule for tab-page and lock-screen positions, then writes
        // through positionDspPosService so the write runs in its own transaction. The lock is
        // released in finally whether the save succeeds or throws; true is returned whenever no
        // exception escapes.
        final String positionId = positionDspPosDTO.getPositionId();
        Boolean lock = DistributedLockUtil.tryLock(positionId);
        if (!lock) {
            throw new McCmsException("此广告位的流量分配正在被其他设备修改，请稍后刷新重试！");
        }
        try {
            List<PositionDspPosConfig> configs = positionDspPosConfigService.findListByOneParam("position_id", positionId);
            // Runs after the lock is taken, so no other save can change the configs between this
            // check and the write.
            String errorInfo = validationVersion(configs, positionDspPosDTO.getModifyTime());
            if (StringUtils.isNotBlank(errorInfo)) {
                throw new McCmsException(errorInfo);
            }
            PositionFacadeVO position = positionIntegration.findByPositionId(positionId);
            // An unknown scene value yields null from PositionSceneTypeEnum.get and is rejected
            // here.
            final PositionSceneTypeEnum positionSceneTypeEnum = PositionSceneTypeEnum.get(position.getPositionScene());
            if (positionSceneTypeEnum == null) {
                throw new McCmsException("广告位场景类型异常");
            }
            // tab页 dsp的dspId与系统中场景dspId不同时抛出异常
            if (PositionSceneTypeEnum.TAB_PAGE == positionSceneTypeEnum || PositionSceneTypeEnum.LOCK_SCREEN == positionSceneTypeEnum) {
                // Collects distinct DSP ids across every config of the request. Example: two
                // configs both using DSP 7 give {7} and pass the size check; DSPs 7 and 9 give two
                // ids and are rejected. An empty request gives an empty set, which passes both
                // checks.
                final HashSet<Long> allDspIds = new HashSet<>();
                for (final PositionDspPosConfigDTO positionDspPosConfigDTO : positionDspPosDTO.getPositionDspPosConfigs()) {
                    for (final PositionDspPos positionDspPos : positionDspPosConfigDTO.getPositionDspPosList()) {
                        allDspIds.add(positionDspPos.getDspId());
                    }
                }
                DspStaticEnum dspStaticEnum = null;
                switch (positionSceneTypeEnum) {
                    case TAB_PAGE:
                        dspStaticEnum = DspStaticEnum.SCENE_DSP;
                        break;
                    case LOCK_SCREEN:
                        dspStaticEnum = DspStaticEnum.LOCK_SCREET_DSP;
                        break;
                    default:
                        break;
                }
                if (dspStaticEnum != null) {
                    if (allDspIds.size() > 1) {
                        throw new McCmsException(positionSceneTypeEnum.getDesc() + "广告位，仅能增加" + dspStaticEnum.getName());
                    }
                    for (Long dspId : allDspIds) {
                        validationDspId(dspId, positionSceneTypeEnum, dspStaticEnum);
                    }
                }
            }
            // configs is the snapshot read under the lock; saveConfigAndDsp uses it to find
            // configs the client dropped.
            positionDspPosService.saveConfigAndDsp(positionDspPosDTO, configs);

        } catch (final Exception e) {
            throw e;
        } finally {
            DistributedLockUtil.unlock(positionId);
        }
        return true;
    }


    /**
     * Replaces the stored allocation of one position with the request inside one transaction, so
     * any McCmsException below rolls back every earlier delete and insert. Configs with an id are
     * updated, configs without one are inserted, and stored configs absent from the request are
     * deleted with all their DSP rows, rules and relations.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveConfigAndDsp(PositionDspPosDTO positionDspPosDTO, List<PositionDspPosConfig> existList) {
        String positionId = positionDspPosDTO.getPositionId();
        List<PositionDspPosConfigDTO> positionDspPosConfigDTOList = positionDspPosDTO.getPositionDspPosConfigs();

        // The split depends only on whether an id is present: an id the database does not hold
        // reaches updateById, whose false result raises 保存失败！.
        List<PositionDspPosConfigDTO> updateObjs = positionDspPosConfigDTOList.stream().filter(p -> p.getId() != null).collect(Collectors.toList());
        List<PositionDspPosConfigDTO> addObjs = positionDspPosConfigDTOList.stream().filter(p -> p.getId() == null).collect(Collectors.toList());

        //如果是互动视频广告位，dspPosId 不可以与页面-场景dsp中的不可重复
        Set<String> needQueryInteractPositionId = new HashSet<>(positionDspPosConfigDTOList.size());
        for (PositionDspPosConfigDTO positionDspPosConfigDTO : positionDspPosConfigDTOList) {
            for (PositionDspPos positionDspPos : positionDspPosConfigDTO.getPositionDspPosList()) {
                if (environmentService.getDspId(DspStaticEnum.INSPIRE_VIDEO_DSP).equals(positionDspPos.getDspId())) {
                    needQueryInteractPositionId.add(positionDspPos.getDspPosid());
                }
            }
        }

        // These checks run before any delete or insert, so a clash leaves stored data untouched.
        if (CollectionUtils.isNotEmpty(needQueryInteractPositionId)) {
            Long inspireVideoDspId = environmentService.getDspId(DspStaticEnum.INSPIRE_VIDEO_DSP);
            Long sceneDspId = environmentService.getDspId(DspStaticEnum.SCENE_DSP);

            QueryWrapper<PositionDspPos> dspPosQueryWrapper = new QueryWrapper<>();
            // Rows of this position are excluded, so re-saving an id the position already holds
            // does not count as a duplicate.
            dspPosQueryWrapper.ne("position_id", positionId);
            dspPosQueryWrapper.in("dsp_id", Lists.newArrayList(inspireVideoDspId, sceneDspId));
            dspPosQueryWrapper.in("dsp_posid", needQueryInteractPositionId);

            List<PositionDspPos> positionDspPosList = positionDspPosService.list(dspPosQueryWrapper);
            if (CollectionUtils.isNotEmpty(positionDspPosList)) {
                // The set drops identical lines, so the count in the message is of distinct
                // position and id pairs, not of raw rows.
                Set<String> messageSet = new HashSet<>();

                for (PositionDspPos positionDspPos : positionDspPosList) {
                    StringBuffer message = new StringBuffer();
                    message.append(positionDspPos.getPositionId()).append(":配置中已存在互动广告位:")
                            .append(positionDspPos.getDspPosid()).append("\n");
                    messageSet.add(message.toString());

                }
                throw new McCmsException("有【" + messageSet.size() + "】条数据重复：\n" + messageSet.toString());
            }

            // Unlike the row check, this query does not exclude the current position, so a ticket
            // of this same position holding the id also blocks the save.
            QueryWrapper<SceneTicket> sceneTicketQueryWrapper = new QueryWrapper<>();
            sceneTicketQueryWrapper.in("interact_position_id", needQueryInteractPositionId);

            List<SceneTicket> existSceneTicket = sceneTicketService.list(sceneTicketQueryWrapper);
            if (org.apache.commons.collections.CollectionUtils.isNotEmpty(existSceneTicket)) {
                Set<String> messageSet = new HashSet<>();

                for (SceneTicket sceneTicket : existSceneTicket) {
                    StringBuffer message = new StringBuffer();
                    message.append(sceneTicket.getPositionId()).append("-").append(sceneTicket.getTicketName()).append(":配置的链接已存在互动广告位:")
                            .append(sceneTicket.getInteractPositionId()).append("\n");
                    messageSet.add(message.toString());
                }

                throw new McCmsException("场景DSP-有【" + messageSet.size() + "】条数据重复：\n" + messageSet.toString());
            }
        }

        // Stored configs minus those kept for update are the ones the client removed. Example:
        // stored ids [1, 2, 3] and update ids [1, 3] leave [2], so config 2 and everything under
        // it is deleted.
        if (CollectionUtils.isNotEmpty(existList)) {
            List<Long> oldIds = existList.stream().map(PositionDspPosConfig::getId).collect(Collectors.toList());
            List<Long> needUpdateIds = updateObjs.stream().map(PositionDspPosConfigDTO::getId).collect(Collectors.toList());
            oldIds.removeAll(needUpdateIds);

            if (oldIds.size() > 0) {
                positionDspPosConfigService.removeByIds(oldIds);

                // 删除配置和媒体及服务场景关联关系
                List<Long> configIds = positionDspPosService.getByConfigId(oldIds);

                if (CollectionUtils.isNotEmpty(configIds)) {
                    QueryWrapper<TblAdRules> tblAdRulesQueryWrapper = new QueryWrapper<>();
                    tblAdRulesQueryWrapper.in("target_id", configIds);
                    tblAdRulesQueryWrapper.in("rule_type", TblAdRulesTypeEnum.getDspPosRuleTypes());
                    //删除配置下的媒体信息关联关系
                    tblAdRulesService.remove(tblAdRulesQueryWrapper);
                }

                // 删除关联关系
                relateService.deleteBatchByPosId(positionDspPosService.getByConfigId(oldIds));

                // 删除本身数据
                QueryWrapper<PositionDspPos> positionDspPosQueryWrapper = new QueryWrapper<>();
                positionDspPosQueryWrapper.in("config_id", oldIds);
                positionDspPosService.remove(positionDspPosQueryWrapper);

            }
        }

        // One timestamp is fixed here and reused for every config and row written in this save, so
        // all of them carry the same create and modify time.
        if (positionDspPosDTO.getCreateTime() == null) {
            positionDspPosDTO.setCreateTime(new Date());
        }
        // Creative-review relations of the whole position are cleared once here;
        // savePositionDspPos re-creates them for each row it inserts, for new and updated configs
        // alike.
        dspPosCreativeReviewRelateService.remove(new LambdaQueryWrapper<DspPosCreativeReviewRelate>().eq(DspPosCreativeReviewRelate::getPositionId, positionId));

        if (CollectionUtils.isNotEmpty(addObjs)) {

            for (PositionDspPosConfigDTO positionDspPosConfigDTO : addObjs) {
                PositionDspPosConfig positionDspPosConfig = new PositionDspPosConfig();
                BeanUtils.copyProperties(positionDspPosConfigDTO, positionDspPosConfig);
                // Clearing the id forces an insert; save fills the generated id back into the
                // entity, and the rows saved next need it as their config id.
                positionDspPosConfig.setId(null);
                positionDspPosConfig.setPositionId(positionId);
                positionDspPosConfig.setCreateUser(positionDspPosDTO.getCreateUser());
                positionDspPosConfig.setCreateTime(positionDspPosDTO.getCreateTime());
                boolean result = positionDspPosConfigService.save(positionDspPosConfig);
                if (!result) {
                    throw new McCmsException("保存失败！");
                }
                // 保存关联关系
                positionDspPosService.savePositionDspPos(positionDspPosConfigDTO.getPositionDspPosList(), positionDspPosConfig, positionId, positionDspPosDTO, Maps.newHashMap());
            }
        }

        if (CollectionUtils.isNotEmpty(updateObjs)) {
            for (PositionDspPosConfigDTO positionDspPosConfigDTO : updateObjs) {
                PositionDspPosConfig positionDspPosConfig = new PositionDspPosConfig();
                BeanUtils.copyProperties(positionDspPosConfigDTO, positionDspPosConfig);
                positionDspPosConfig.setPositionId(positionId);
                // The request's createUser and createTime are written as the modifier of updated
                // configs; the create fields copied from the DTO stay as copied.
                positionDspPosConfig.setModifyUser(positionDspPosDTO.getCreateUser());
                positionDspPosConfig.setModifyTime(positionDspPosDTO.getCreateTime());
                boolean result = positionDspPosConfigService.updateById(positionDspPosConfig);
                if (!result) {
                    throw new McCmsException("保存失败！");
                }
                // 删除关联关系
                relateService.deleteBatchByPosId(positionDspPosService.getByConfigId(Lists.newArrayList(positionDspPosConfig.getId())));
                QueryWrapper<PositionDspPos> positionDspPosQueryWrapper = new QueryWrapper<>();
                positionDspPosQueryWrapper.eq("config_id", positionDspPosConfig.getId());
                // 查询修改前的数据，以便价格算法使用原来的预估数据
                List<PositionDspPos> positionDspPos = baseMapper.selectList(positionDspPosQueryWrapper);
                Map<Long, PositionDspPos> oldDspPos = Maps.newHashMap();
                if (CollectionUtils.isNotEmpty(positionDspPos)) {
                    // Old rows keyed by strategy id let the re-inserted rows keep their projected
                    // discount, coefficient and time. Collectors.toMap throws
                    // IllegalStateException if two old rows share a strategy id.
                    oldDspPos = positionDspPos.stream().collect(Collectors.toMap(PositionDspPos::getStrategyId, Function.identity()));
                }
                // 先删除已存在的
                positionDspPosService.remove(positionDspPosQueryWrapper);
                // 保存关联关系
                positionDspPosService.savePositionDspPos(positionDspPosConfigDTO.getPositionDspPosList(), positionDspPosConfig, positionId, positionDspPosDTO, oldDspPos);
            }
        }
    }


    /**
     * 保存关联关系
     *
     * @param positionDspPosList
     * @param positionDspPosConfig
     * @param positionId
     * @param positionDspPosDTO
     * @param oldDspPos
     */
    @Override
    public void savePositionDspPos(List<PositionDspPos> positionDspPosList, PositionDspPosConfig positionDspPosConfig, String positionId,
                                   PositionDspPosDTO positionDspPosDTO, Map<Long, PositionDspPos> oldDspPos) {
        // Inserts a config's DSP rows afresh and attaches their rules, creative relations and
        // price configs. The incoming ids are those the rows had before; they are used once to
        // delete the rows' old rules and price configs, then cleared so saveBatch inserts new rows
        // with new ids. An empty list does nothing. Validation can throw after the deletes, which
        // saveConfigAndDsp's transaction then rolls back.
        if (CollectionUtils.isEmpty(positionDspPosList)) {
            return;
        }
        // Rows added in the form carry a null id here, so only rows that existed before contribute
        // ids to the deletes.
        List<Long> collect = positionDspPosList.stream().map(PositionDspPos::getId).collect(Collectors.toList());
        // 删除关联关系
        tblAdRulesService.getBaseMapper().delete(new LambdaQueryWrapper<TblAdRules>().in(TblAdRules::getTargetId, collect).in(TblAdRules::getRuleType, TblAdRulesTypeEnum.getDspPosRuleTypes()));
        positionDspPosPriceConfigMapper.delete(new LambdaQueryWrapper<PositionDspPosPriceConfig>().in(PositionDspPosPriceConfig::getPositionDspPosId, collect));

        for (PositionDspPos positionDspPos : positionDspPosList) {
            // Rules enforced per row: avgType is required; any avgType other than FIXED needs a
            // CPC control value; CPC control 1 needs both a CPC upper limit and a profit-margin
            // floor. Example: FIXED with no CPC control passes; NOT_SET with CPC control 1 and no
            // upper limit fails.
            if (positionDspPos.getAvgType() == null) {
                throw new McCmsException("avgType cannot be empty！");
            }
            if (!PositionDspPos.FIXED.equals(positionDspPos.getAvgType()) && positionDspPos.getCpcControl() == null) {
                // 算法控制不为0时，都必须有CPC管控配置
                throw new McCmsException("CPC管控不能为空!");
            }
            if (positionDspPos.getCpcControl() != null && positionDspPos.getCpcControl() == 1 && (
                    positionDspPos.getCpcUpperLimit() == null || positionDspPos.getProfitMarginBottom() == null)
            ) {
                // CPC管控启用时，CPC上限和利润率下限必填
                throw new McCmsException("CPC上限或利润率下限不能为空！");
            }
            positionDspPos.setId(null);
            positionDspPos.setConfigId(positionDspPosConfig.getId());
            positionDspPos.setPositionId(positionId);

            // Percentages from the form become fractions with 4 decimals, rounding away from zero:
            // 12.345 becomes 0.12345 and is stored as 0.1235; getConfig multiplies by 100 again.
            positionDspPos.setProbe(positionDspPos.getProbe() == null ? null : positionDspPos.getProbe().divide(new BigDecimal(100), 4, RoundingMode.UP));
            positionDspPos.setProfitMarginBottom(positionDspPos.getProfitMarginBottom() == null ? null : positionDspPos.getProfitMarginBottom().divide(new BigDecimal(100), 4, RoundingMode.UP));
            positionDspPos.setCreateUser(positionDspPosDTO.getCreateUser());
            positionDspPos.setCreateTime(positionDspPosDTO.getCreateTime());
            positionDspPos.setModifyUser(positionDspPosDTO.getCreateUser());
            positionDspPos.setModifyTime(positionDspPosDTO.getCreateTime());

            // 保留预估了出价信息供用户调控
            positionDspPos.setProjectDiscount(oldDspPos.getOrDefault(positionDspPos.getStrategyId(), positionDspPos).getProjectDiscount());
            positionDspPos.setProjectBiddingCoefficient(oldDspPos.getOrDefault(positionDspPos.getStrategyId(), positionDspPos).getProjectBiddingCoefficient());
            positionDspPos.setProjectTime(oldDspPos.getOrDefault(positionDspPos.getStrategyId(), positionDspPos).getProjectTime());
        }
        // Ids exist only after saveBatch, so strategy ids, rules, relations and price configs are
        // all written after it.
        positionDspPosService.saveBatch(positionDspPosList);
        // 给每一条配置一个唯一的策略ID
        baseMapper.updateStrategyIdByIds(positionDspPosList.stream().map(PositionDspPos::getId).collect(Collectors.toList()));
        ArrayList<TblAdRules> tblAdRulesList = new ArrayList<>();
        ArrayList<PositionDspPosPriceConfig> positionDspPosPriceConfigs = new ArrayList<>();
        for (PositionDspPos positionDspPos : positionDspPosList) {
            // Seven rule types are built per row, each skipped when its value is blank; all are
            // inserted in one batch after the loop.
            createRule(tblAdRulesList, TblAdRulesTargetEnum.ADVERTISING_SPACE.getType(), positionDspPos.getId(), positionId, TblAdRulesTypeEnum.INSTALLED_WHITE_BLACK_LIST.getType(), positionDspPos.getInstalledAppDirect());
            createRule(tblAdRulesList, TblAdRulesTargetEnum.ADVERTISING_SPACE.getType(), positionDspPos.getId(), positionId, TblAdRulesTypeEnum.MEDIA_WHITE_BLACK_LIST.getType(), positionDspPos.getMediaAppDirect());
            createRule(tblAdRulesList, TblAdRulesTargetEnum.ADVERTISING_SPACE.getType(), positionDspPos.getId(), positionId, TblAdRulesTypeEnum.MEDIA_ID_WHITE_BLACK_LIST.getType(), positionDspPos.getMediaIdDirect());
            createRule(tblAdRulesList, TblAdRulesTargetEnum.ADVERTISING_SPACE.getType(), positionDspPos.getId(), positionId, TblAdRulesTypeEnum.CROWD_PACKAGE.getType(), positionDspPos.getCrowdPackageOrientation());
            createRule(tblAdRulesList, TblAdRulesTargetEnum.ADVERTISING_SPACE.getType(), positionDspPos.getId(), positionId, TblAdRulesTypeEnum.REGIONAL_ORIENTATION.getType(), positionDspPos.getCitys());
            createRule(tblAdRulesList, TblAdRulesTargetEnum.ADVERTISING_SPACE.getType(), positionDspPos.getId(), positionId, TblAdRulesTypeEnum.FREQUENCY.getType(), positionDspPos.getFrequencys());
            createRule(tblAdRulesList, TblAdRulesTargetEnum.ADVERTISING_SPACE.getType(), positionDspPos.getId(), positionId, TblAdRulesTypeEnum.DEVICE_INFO.getType(), positionDspPos.getDeviceInfo());
            relateService.saveBatch(positionDspPos.getCreativeRelate(), positionDspPos.getId());
            dspPosCreativeReviewRelateService.saveCreativeReviewRelate(positionDspPos.getCreativeReviewPosRelate(), positionDspPos.getId(), positionId);
            // addPriceConfig only appends to the shared list; every row's price configs are
            // inserted together by one bathInsert below.
            positionDspPosService.addPriceConfig(positionDspPosPriceConfigs, positionDspPos, positionId);
        }
        if (CollectionUtils.isNotEmpty(tblAdRulesList)) {
            tblAdRulesService.saveBatch(tblAdRulesList);
        }
        if (CollectionUtils.isNotEmpty(positionDspPosPriceConfigs)) {
            positionDspPosPriceConfigMapper.bathInsert(positionDspPosPriceConfigs);
        }
    }

    /**
     * 创建rule
     */
    private void createRule(ArrayList<TblAdRules> list, Integer target, Long targetId, String targetIdSupplement, Integer ruleType, String ruleValue) {
        // Adds a rule only when ruleValue is non-blank, so an emptied field leaves no rule; since
        // the callers delete the old rules first, clearing a field removes that targeting.
        TblAdRules tblAdRules = null;
        if (StringUtils.isNotBlank(ruleValue)) {
            tblAdRules = new TblAdRules();
            tblAdRules.setTarget(target);
            tblAdRules.setTargetIdSupplement(targetIdSupplement);
            tblAdRules.setTargetId(targetId);
            tblAdRules.setRuleType(ruleType);
            tblAdRules.setRuleValue(ruleValue);
        }
        if (tblAdRules != null) {
            list.add(tblAdRules);
        }
    }

    /**
     * 校验单一dsp流量分配的dspId是否合法
     *
     * @param configDspId         流量分配中设置的dspId
     * @param positionSceneTypeEnum 当前广告位场景
     * @param dspStaticEnum       广告位场景允许的dsp类型(单一)
     */
    private void validationDspId(final Long configDspId, final PositionSceneTypeEnum positionSceneTypeEnum, final DspStaticEnum dspStaticEnum) {
        // Compares the configured DSP with the id the environment gives for the allowed DSP type
        // and rejects any other, using the same message as the size check in saveConfig.
        final Long dspId = environmentService.getDspId(dspStaticEnum);
        if (!configDspId.equals(dspId)) {
            throw new McCmsException(positionSceneTypeEnum.getDesc() + "广告位，仅能增加" + dspStaticEnum.getName());
        }
    }

    /**
     * Runs the sync once for PANGU and once for PANGU_RTB, so a position carrying both triggers
     * two template updates.
     */
    @Override
    public void configPanguDspAfterHandle(final PositionDspPosDTO positionDspPosDTO) {
        configPanguDspAfterHandle(positionDspPosDTO, DspStaticEnum.PANGU);
        configPanguDspAfterHandle(positionDspPosDTO, DspStaticEnum.PANGU_RTB);
    }

    /**
     * Scans every row of every config; when several rows use the DSP, the last one's DSP-side
     * position id wins. A blank result skips the template update.
     */
    public void configPanguDspAfterHandle(final PositionDspPosDTO positionDspPosDTO, final DspStaticEnum dspStaticEnum) {
        String syncInteractPositionId = "";
        final Long panguDspId = environmentService.getDspId(dspStaticEnum);
        for (final PositionDspPosConfigDTO positionDspPosConfigDTO : positionDspPosDTO.getPositionDspPosConfigs()) {
            for (final PositionDspPos positionDspPos : positionDspPosConfigDTO.getPositionDspPosList()) {
                if (panguDspId.equals(positionDspPos.getDspId())) {
                    syncInteractPositionId = positionDspPos.getDspPosid();
                }
            }
        }
        if (StringUtils.isBlank(syncInteractPositionId)) {
            return;
        }
        updateSyncInteractPositionTemplateId(positionDspPosDTO.getPositionId(), syncInteractPositionId);
    }

    /**
     * 更新盘古广告位请求数量
     *
     * @param positionId
     * @param syncInteractPositionId
     */
    @Override
    public void updateSyncInteractPositionTemplateId(final String positionId, final String syncInteractPositionId) {
        // Derives a template size from the position's information-flow template and passes it,
        // with the area type, to the app-entrance integration. For any scene other than
        // information flow, or a template outside the listed cases, the size stays null. Example:
        // template THREE gives 2, ELEVEN gives 3, FIVE gives 4.
        Integer informationFlowTemplateSize = null;
        final PositionFacadeVO positionFacadeVO = positionIntegration.findByPositionId(positionId);
        if (PositionSceneTypeEnum.INFORMATION_FLOW.getType().equals(positionFacadeVO.getPositionScene())) {
            final InformationFlowTemplateEnum informationFlowTemplateEnum = InformationFlowTemplateEnum.get(positionFacadeVO.getInformationFlowTemplate());
            //注意ONE、TWO、TEN的同步id都是1
            switch (informationFlowTemplateEnum) {
                case ONE:
                case TWO:
                case TEN:
                    informationFlowTemplateSize = 1;
                    break;
                case THREE:
                case FOUR:
                    informationFlowTemplateSize = 2;
                    break;
                case ELEVEN:
                    informationFlowTemplateSize = 3;
                    break;
                case FIVE:
                    informationFlowTemplateSize = 4;
                    break;
                default:
                    break;
            }
        }
        appEntranceIntegration.updateTemplateId(syncInteractPositionId, informationFlowTemplateSize, positionFacadeVO.getAreaType());
    }

    /**
     * 新增默认流量分配
     *
     * @param positionId
     * @param dspStaticEnum
     * @param dspPosid
     */
    @Override
    public void addDsp(final String positionId, final DspStaticEnum dspStaticEnum, final String dspPosid) {
        // Creates a default config named 默认配置 with start 0 and end 99, plus one opened DSP row
        // under it with base price 0 and priority 1, both attributed to admin and stamped with the
        // same time. The config is saved first because the row needs its generated id. Ends by
        // pushing the position to the A/B dispatcher.
        final Long dspId = environmentService.getDspId(dspStaticEnum);
        final Date createTime = new Date();
        final PositionDspPosConfig positionDspPosConfig = new PositionDspPosConfig();
        positionDspPosConfig.setPositionId(positionId);
        positionDspPosConfig.setName("默认配置");
        positionDspPosConfig.setStart(0);
        positionDspPosConfig.setEnd(99);
        positionDspPosConfig.setCreateUser("admin");
        positionDspPosConfig.setCreateTime(createTime);
        positionDspPosConfig.setModifyUser("admin");
        positionDspPosConfig.setModifyTime(createTime);
        positionDspPosConfigService.save(positionDspPosConfig);
        final PositionDspPos t = new PositionDspPos();
        t.setPositionId(positionId);
        t.setConfigId(positionDspPosConfig.getId());
        t.setDspId(dspId);
        t.setDspPosid(dspPosid);
        t.setDspBasePrice(new BigDecimal("0"));
        t.setPriority(1);
        t.setOpened(Constants.Opened.OPENED.getType());
        t.setCreateUser("admin");
        t.setCreateTime(createTime);
        t.setModifyUser("admin");
        t.setModifyTime(createTime);
        // For HAIWAI_H5_DSP and PANGU, the first default returned for the position overrides
        // package name, app id and DSP position id; the position id falls back to the dspPosid
        // argument when the default has none. With no default, the argument values stay.
        if (dspStaticEnum.equals(DspStaticEnum.HAIWAI_H5_DSP) || dspStaticEnum.equals(DspStaticEnum.PANGU)) {
            final List<DspPosDefaultVO> dspPosDefaultList = positionDspPosMapper.getH5DefaultDspPost(t.getPositionId());
            if (CollectionUtils.isNotEmpty(dspPosDefaultList)) {
                final DspPosDefaultVO dspPosDefaultVO = dspPosDefaultList.get(0);
                t.setAppPackageName(Objects.nonNull(dspPosDefaultVO.getAppPackageName()) ? dspPosDefaultVO.getAppPackageName() : null);
                t.setDspAppid(Objects.nonNull(dspPosDefaultVO.getAppId()) ? dspPosDefaultVO.getAppId() : null);
                t.setDspPosid(Objects.nonNull(dspPosDefaultVO.getPointPositionId()) ? dspPosDefaultVO.getPointPositionId() : dspPosid);
            }
        }
        // For PANGU on a position whose area type is AREA_TYPE_OTHER, the position's base price
        // replaces the 0 base price and the average price is set to 0.
        if (dspStaticEnum.equals(DspStaticEnum.PANGU)) {
            final PositionFacadeVO positionFacadeVO = positionIntegration.findByPositionId(positionId);
            if (Objects.nonNull(positionFacadeVO) && Objects.equals(positionFacadeVO.getAreaType(), AreaTypeEnum.AREA_TYPE_OTHER.getCode())) {
                t.setDspBasePrice(positionFacadeVO.getBasePrice());
                t.setDspAvgPrice(new BigDecimal("0"));
            }
        }
        positionDspPosService.save(t);
        //AB通知状态
        dispatcherAbPushable.push(positionId);
    }

    /**
     * Turns a row's price settings into entities appended to list for the caller to insert. Rows
     * with avgType FIXED record nothing. FIXED_DISCOUNT needs a CPM price above 0; NOT_SET needs a
     * bidding coefficient. Without a price split both discount factors default to 1; with one, at
     * least one factor must be given. Example: FIXED_DISCOUNT with CPM 0 throws cpm出价必须大于0.
     */
    @Override
    public void addPriceConfig(ArrayList<PositionDspPosPriceConfig> list, PositionDspPos positionDspPos, String positionId) {
        List<PositionDspPosPriceConfigDTO> dspPosPriceConfigs = positionDspPos.getPositionDspPosPriceConfigs();
        // Deletes by the row's current id; when called from savePositionDspPos that is the freshly
        // inserted id.
        positionDspPosPriceConfigMapper.delete(new LambdaQueryWrapper<PositionDspPosPriceConfig>().eq(PositionDspPosPriceConfig::getPositionDspPosId, positionDspPos.getId()));
        // 分流设置是算法出价不需要记录
        if (CollectionUtils.isNotEmpty(dspPosPriceConfigs) && !PositionDspPos.FIXED.equals(positionDspPos.getAvgType())) {
            for (PositionDspPosPriceConfigDTO dto : dspPosPriceConfigs) {
                if (PositionDspPos.FIXED_DISCOUNT.equals(positionDspPos.getAvgType()) &&
                        (dto.getDspCpmPrice() == null || dto.getDspCpmPrice().compareTo(new BigDecimal(0)) <= 0)) {
                    throw new McCmsException("cpm出价必须大于0");
                }
                // 没有区间设置时，默认最高区间为1
                if (Objects.isNull(dto.getPriceSplit())) {
                    dto.setGtPriceDiscountFactor(new BigDecimal(1));
                    dto.setLtPriceDiscountFactor(new BigDecimal(1));
                } else if (Objects.isNull(dto.getGtPriceDiscountFactor()) && Objects.isNull(dto.getLtPriceDiscountFactor())) {
                    throw new McCmsException("自定义折扣系数不能为空");
                }
                //出价系数提前必传
                if (PositionDspPos.NOT_SET.equals(positionDspPos.getAvgType()) && dto.getBiddingCoefficient() == null) {
                    throw new McCmsException("出价系数不能为空");
                }
                PositionDspPosPriceConfig positionDspPosPriceConfig = new PositionDspPosPriceConfig();
                BeanUtils.copyProperties(dto, positionDspPosPriceConfig);
                positionDspPosPriceConfig.setPositionDspPosId(positionDspPos.getId());
                positionDspPosPriceConfig.setPositionId(positionId);
                positionDspPosPriceConfig.setModifyTime(LocalDateTime.now());
                list.add(positionDspPosPriceConfig);
            }
        }
    }

    /**
     * Applies external price edits keyed by position, DSP and DSP position id. Each invalid item
     * adds an error entry (101 missing fields, 102 bad profit margin, 103 no opened row, 104 no
     * price config, 105 bad CPM, 106 avgType FIXED) instead of stopping. If any entry exists, the
     * list is thrown after the loop, rolling back updates already made for valid items; otherwise
     * each item's position is pushed and the returned list is empty.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<PriceConfigResponseVO> editPriceConfig(List<PositionDspPosPriceConfigEditVO> vos) {
        if (CollectionUtils.isEmpty(vos)) {
            throw new McCmsException("参数为空");
        }
        List<PriceConfigResponseVO> priceConfigResponseVOS = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (PositionDspPosPriceConfigEditVO vo : vos) {
            if (StringUtils.isEmpty(vo.getPositionId())
                    || StringUtils.isEmpty(vo.getDspPosid())
                    || Objects.isNull(vo.getDspId())
                    || Objects.isNull(vo.getAvgType())) {
                ofPriceConfigResponseVO("101", "必要参数不能为空", vo, priceConfigResponseVOS);
            } else {
                Integer avgType = vo.getAvgType();
                BigDecimal profitMargin = vo.getProfitMargin();
                BigDecimal dspCpmPrice = vo.getDspCpmPrice();
                // For NOT_SET the profit margin must lie in [0, 1]: 0.25 passes, 1.2 or a negative
                // value gives 102. For FIXED_DISCOUNT the CPM must be above 0, so 0 gives 105.
                if (PositionDspPos.NOT_SET.equals(avgType) && (Objects.isNull(profitMargin) ||
                        profitMargin.compareTo(new BigDecimal(0)) < 0 ||
                        profitMargin.compareTo(new BigDecimal(1)) > 0 ||
                        profitMargin.compareTo(new BigDecimal(1)) == 1)) {
                    ofPriceConfigResponseVO("102", "利润率不合法", vo, priceConfigResponseVOS);
                } else if (PositionDspPos.FIXED_DISCOUNT.equals(avgType) && (Objects.isNull(dspCpmPrice) ||
                        dspCpmPrice.compareTo(new BigDecimal(0)) < 1)) {
                    ofPriceConfigResponseVO("105", "出价CPM不合法", vo, priceConfigResponseVOS);
                } else if (PositionDspPos.FIXED.equals(avgType)) {
                    ofPriceConfigResponseVO("106", "avgType不能为0", vo, priceConfigResponseVOS);
                } else {
                    // 通过dspPosid和dspId和positionId找到dsp配置表数据
                    List<PositionDspPos> positionDspPosList = positionDspPosMapper.selectList(
                            new LambdaQueryWrapper<PositionDspPos>()
                                    .eq(PositionDspPos::getPositionId, vo.getPositionId())
                                    .eq(PositionDspPos::getDspId, vo.getDspId())
                                    .eq(PositionDspPos::getDspPosid, vo.getDspPosid())
                                    .eq(PositionDspPos::getOpened, Constants.Opened.OPENED.getType())
                    );
                    if (CollectionUtils.isEmpty(positionDspPosList)) {
                        ofPriceConfigResponseVO("103", "广告位下没有这条DSP配置", vo, priceConfigResponseVOS);
                    } else {
                        // 通过dsp流量分配配置，找到出价配置数据
                        PositionDspPos positionDspPos = positionDspPosList.get(0);
                        List<PositionDspPosPriceConfig> positionDspPosPriceConfigs = positionDspPosPriceConfigMapper.selectList(
                                new LambdaQueryWrapper<PositionDspPosPriceConfig>()
                                        .eq(PositionDspPosPriceConfig::getPositionDspPosId, positionDspPos.getId())
                        );
                        if (CollectionUtils.isEmpty(positionDspPosPriceConfigs)) {
                            // 没有对应的出价配置
                            ofPriceConfigResponseVO("104", "出价配置为空", vo, priceConfigResponseVOS);
                        } else {
                            // 修改有值的字段
                            for (PositionDspPosPriceConfig positionDspPosPriceConfig : positionDspPosPriceConfigs) {
                                if (Objects.nonNull(vo.getBiddingCoefficient())) {
                                    positionDspPosPriceConfig.setBiddingCoefficient(vo.getBiddingCoefficient());
                                }
                                // Unlike the other fields, profit margin is always written: a null
                                // input clears it, and a value is stored times 100, so 0.25
                                // becomes 25.
                                positionDspPosPriceConfig.setProfitMargin(Objects.isNull(profitMargin) ? null : profitMargin.multiply(new BigDecimal(100)));
                                if (Objects.nonNull(vo.getPriceSplit())) {
                                    positionDspPosPriceConfig.setPriceSplit(vo.getPriceSplit());
                                }
                                if (Objects.nonNull(vo.getLtPriceDiscountFactor())) {
                                    positionDspPosPriceConfig.setLtPriceDiscountFactor(vo.getLtPriceDiscountFactor());
                                }
                                if (Objects.nonNull(vo.getGtPriceDiscountFactor())) {
                                    positionDspPosPriceConfig.setGtPriceDiscountFactor(vo.getGtPriceDiscountFactor());
                                }
                                if (Objects.nonNull(dspCpmPrice)) {
                                    positionDspPosPriceConfig.setDspCpmPrice(dspCpmPrice);
                                }
                                positionDspPosPriceConfig.setModifyTime(LocalDateTime.now());
                                positionDspPosPriceConfigMapper.updateById(positionDspPosPriceConfig);
                            }
                            // Re-read after the updates so the log line pairs the before and after
                            // state of the row's price configs.
                            List<PositionDspPosPriceConfig> positionDspPosPriceConfigsNew = positionDspPosPriceConfigMapper.selectList(
                                    new LambdaQueryWrapper<PositionDspPosPriceConfig>()
                                            .eq(PositionDspPosPriceConfig::getPositionDspPosId, positionDspPos.getId())
                            );
                            stringBuilder.append("通过算法修改dsp出价配置：修改前数据：");
                            stringBuilder.append(JSONObject.toJSONString(positionDspPosPriceConfigs));
                            stringBuilder.append("修改后数据：");
                            stringBuilder.append(JSONObject.toJSONString(positionDspPosPriceConfigsNew));
                            stringBuilder.append("\n");
                        }
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(priceConfigResponseVOS)) {
            throw new McCmsException(priceConfigResponseVOS);
        } else {
            // Pushes once per item, so a position named by several items is pushed several times.
            for (PositionDspPosPriceConfigEditVO vo : vos) {
                dispatcherAbPushable.push(vo.getPositionId());
            }
        }
        log.info(stringBuilder.toString());
        return priceConfigResponseVOS;
    }

    /**
     * Accepts projected discount and bidding coefficients keyed by strategy id. An item is applied
     * only when its discount is in (0, 1], its coefficient is above 0 and it has a strategy id;
     * others are logged and skipped, and items with all fields empty are skipped silently.
     * Example: discount 0.8, coefficient 1.2, strategy 5 is applied; discount 1.2 is skipped.
     */
    @Override
    public void projectEditPriceConfig(List<PositionDspPos> dto) {
        log.info("工程修改出价配置参数 request:{}", JsonHelper.convert(dto));
        if (CollectionUtils.isEmpty(dto)) {
            return;
        }

        ArrayList<PositionDspPos> updatePositionDspPos = new ArrayList<>();
        for (PositionDspPos positionDspPos : dto) {
            if (BeanUtil.isEmpty(positionDspPos)) {
                continue;
            }

            BigDecimal projectDiscount = positionDspPos.getProjectDiscount();
            BigDecimal projectBiddingCoefficient = positionDspPos.getProjectBiddingCoefficient();
            if (projectDiscount != null && projectDiscount.compareTo(new BigDecimal(0)) > 0 && projectDiscount.compareTo(new BigDecimal(1)) <= 0
                    && projectBiddingCoefficient != null && projectBiddingCoefficient.compareTo(new BigDecimal(0)) > 0
                    && positionDspPos.getStrategyId() != null) {
                positionDspPos.setModifyUser("");
                updatePositionDspPos.add(positionDspPos);
            } else {
                log.warn("修改dsp出价配置警告：参数不符合条件，请检查 request：{}", JsonHelper.convert(positionDspPos));
            }
        }
        if (CollectionUtil.isNotEmpty(updatePositionDspPos)) {
            // These projected values are the ones savePositionDspPos carries over by strategy id
            // on re-save and getConfig reports in the CPC control note; each affected position is
            // pushed afterwards.
            baseMapper.updateBatchByStrategyId(updatePositionDspPos);
            List<Long> strategyIds = updatePositionDspPos.stream().map(PositionDspPos::getStrategyId).collect(Collectors.toList());
            List<String> positionIds = baseMapper.selectPositionIdBystrategyIds(strategyIds);
            positionIds.forEach(id -> dispatcherAbPushable.push(id));
        }

    }

    /**
     * For each item, replaces the media white/black-list rule of the first opened matching DSP
     * row. The old rule is always deleted; a new one is created only when bundles is non-blank,
     * with its value taken from the item's rule field. Items without a matching row are logged and
     * skipped without a push.
     */
    @Deprecated
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void editMediaBundleConfig(List<PositionDspPosMediaBundleConfigEditVO> bundleConfigEditVOList) {
        if (CollectionUtils.isNotEmpty(bundleConfigEditVOList)) {
            for (PositionDspPosMediaBundleConfigEditVO config : bundleConfigEditVOList) {
                List<PositionDspPos> positionDspPosList = positionDspPosMapper.selectList(
                        new LambdaQueryWrapper<PositionDspPos>()
                                .eq(PositionDspPos::getPositionId, config.getPositionId())
                                .eq(PositionDspPos::getDspId, config.getDspId())
                                .eq(PositionDspPos::getDspPosid, config.getDspPosid())
                                .eq(PositionDspPos::getOpened, Constants.Opened.OPENED.getType())
                );
                if (CollectionUtils.isEmpty(positionDspPosList)) {
                    log.warn("position-id {}, dsp-id {}, dsp-pos-id {} is null", config.getPositionId(), config.getDspId(), config.getDspPosid());
                    continue;
                }
                PositionDspPos positionDspPos = positionDspPosList.iterator().next();
                tblAdRulesService.getBaseMapper().delete(
                        new LambdaQueryWrapper<TblAdRules>()
                                .eq(TblAdRules::getTargetId, positionDspPos.getId())
                                .eq(TblAdRules::getRuleType, TblAdRulesTypeEnum.MEDIA_WHITE_BLACK_LIST.getType())
                );
                if (StringUtils.isNotBlank(config.getBundles())) {
                    ArrayList<TblAdRules> tblAdRulesList = new ArrayList<>();
                    createRule(tblAdRulesList, TblAdRulesTargetEnum.ADVERTISING_SPACE.getType(), positionDspPos.getId(), config.getPositionId(), TblAdRulesTypeEnum.MEDIA_WHITE_BLACK_LIST.getType(), config.getRule());
                    if (CollectionUtils.isNotEmpty(tblAdRulesList)) {
                        tblAdRulesService.saveBatch(tblAdRulesList);
                    }
                }
                dispatcherAbPushable.push(config.getPositionId());
            }
        }
    }

    /**
     * Records one failed item with its code and message; the collected list is what
     * editPriceConfig throws.
     */
    private void ofPriceConfigResponseVO(String code, String msg, PositionDspPosPriceConfigEditVO vo, List<PriceConfigResponseVO> priceConfigResponseVOS) {
        PriceConfigResponseVO priceConfigResponseVO = new PriceConfigResponseVO();
        priceConfigResponseVO.setCode(code);
        priceConfigResponseVO.setMsg(msg);
        priceConfigResponseVO.setVo(vo);
        priceConfigResponseVOS.add(priceConfigResponseVO);
    }

    /**
     * Optimistic check against the first stored config. No stored configs means nothing to
     * conflict with. A missing client time, or a stored time later than it, returns a message
     * naming the last modifier, or the creator when the modifier is blank. Example: page loaded at
     * 10:00, another user saved at 10:05, so the save is rejected.
     */
    private String validationVersion(List<PositionDspPosConfig> oldData, Date modifyTime) {
        if (oldData.isEmpty()) {
            return null;
        }
        PositionDspPosConfig config = oldData.get(0);
        if (modifyTime == null || config.getModifyTime().after(modifyTime)) {
            String user = StringUtils.defaultIfBlank(config.getModifyUser(), config.getCreateUser());
            return "此广告位流量分配已经被<" + user + ">修改，请刷新页面重新保存！";
        }
        return null;
    }
}
