/*
 * Records an audit trail of edits to the DSP strategy settings of each ad position, and pages
 * through that trail. log() runs asynchronously. It indexes the old strategies by strategyId and
 * walks each new bucket and strategy. For each strategy it builds a description of what changed:
 * DSP position id, base price, app targeting, creative replacement and average CPM. Every section
 * ends in "|", and changed strategies are saved in one batch. getList filters and pages the stored
 * rows, then splits each content back on "|" into a list. The private helpers turn values into
 * readable text and compare price lists as concatenated strings.
 */
package com.zennerix.mccms.common.core.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.Dsp;
import com.zennerix.mccms.common.core.entity.PositionDspPos;
import com.zennerix.mccms.common.core.entity.PositionDspPosLog;
import com.zennerix.mccms.common.core.mapper.DspMapper;
import com.zennerix.mccms.common.core.mapper.PositionDspPosLogMapper;
import com.zennerix.mccms.common.core.service.PositionDspPosLogService;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativePosRelateDTO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativePosRelateVO;
import com.zennerix.mccms.common.model.position.PositionDspPosAnalyzeVO;
import com.zennerix.mccms.common.model.position.PositionDspPosConfigDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosConfigVO;
import com.zennerix.mccms.common.model.position.PositionDspPosDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosLogDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosLogVO;
import com.zennerix.mccms.common.model.position.PositionDspPosPriceConfigDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosPriceVO;
import com.zennerix.mccms.common.model.position.PositionDspPosVO;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 广告位渠道配置日志
 *
 */
@Service
public class PositionDspPosLogServiceImpl extends BaseServiceImpl<PositionDspPosLogMapper, PositionDspPosLog> implements PositionDspPosLogService {

    private static final Logger log = LoggerFactory.getLogger(PositionDspPosLogServiceImpl.class);

    /**
     * Used only to map DSP ids to DSP names for the log rows.
     */
    @Autowired
    private DspMapper dspMapper;

    /**
     * 广告位渠道配置日志列表
     *
     * @param page 分页参数
     * @param dto  查询条件
     * @return 广告位渠道配置日志列表
     */
    @Override
    public IPage<PositionDspPosLogVO> getList(Page page, PositionDspPosLogDTO dto) {
        // Each condition applies only when its DTO field is non-empty. The dspId text matches
        // either an exact dspId or a dspName containing it, grouped in brackets by and(). A
        // date-only end value gets " 23:59:59" appended so that day's entries are included.
        // Results come newest first.
        IPage<PositionDspPosLog> iPage = this.baseMapper.selectPage(page,
                new LambdaQueryWrapper<PositionDspPosLog>()
                        .eq(StringUtils.isNotEmpty(dto.getPositionId()), PositionDspPosLog::getPositionId, dto.getPositionId())
                        .eq(BeanUtil.isNotEmpty(dto.getStrategyId()), PositionDspPosLog::getStrategyId, dto.getStrategyId())
                        .and(StringUtils.isNotEmpty(dto.getDspId()), wrapper -> wrapper
                                .eq(PositionDspPosLog::getDspId, dto.getDspId())
                                .or()
                                .like(PositionDspPosLog::getDspName, dto.getDspId()))
                        .ge(StringUtils.isNotEmpty(dto.getStartTime()), PositionDspPosLog::getTime, dto.getStartTime())
                        .le(StringUtils.isNotEmpty(dto.getEndTime()), PositionDspPosLog::getTime, dto.getEndTime() + " 23:59:59")
                        .orderByDesc(PositionDspPosLog::getTime)
        );
        List<PositionDspPosLog> records = iPage.getRecords();
        // Splits content on the "|" that log() appends after each section; String.split drops the
        // trailing empty piece, so "A|B|" becomes [A, B].
        List<PositionDspPosLogVO> positionDspPosLogVOS = BeanUtil.copyToList(records, PositionDspPosLogVO.class);
        positionDspPosLogVOS.forEach(record -> record
                .setContents(CollectionUtil.newArrayList(record.getContent().split("\\|"))));
        // A new Page keeps the current page, size and total of the query while swapping in the
        // converted VO records.
        return new Page(iPage.getCurrent(), iPage.getSize(), iPage.getTotal()).setRecords(positionDspPosLogVOS);
    }


    /**
     * Runs on Spring's async executor, so the caller does not wait and no exception thrown here
     * reaches it.
     */
    @Override
    @Async
    public void log(PositionDspPosVO oldData, PositionDspPosDTO newData, String ip, String account) {
        // Without old configs there is nothing to compare against, so nothing is logged.
        List<PositionDspPosConfigVO> positionDspPosConfigs = oldData.getPositionDspPosConfigs();
        if (CollectionUtil.isEmpty(positionDspPosConfigs)) {
            return;
        }
        // Flattens the strategies of all old buckets into one map by strategyId; Collectors.toMap
        // throws IllegalStateException if two share a strategyId.
        Map<Long, PositionDspPosAnalyzeVO> oldMap = positionDspPosConfigs.stream()
                .flatMap(config -> config.getPositionDspPosList().stream())
                .collect(Collectors.toMap(PositionDspPosAnalyzeVO::getStrategyId, Function.identity()));
        List<PositionDspPosConfigDTO> newConfig = newData.getPositionDspPosConfigs();
        if (CollectionUtil.isEmpty(newConfig)) {
            return;
        }
        ArrayList<PositionDspPosLog> positionDspPosLogs = new ArrayList<>();
        // Loads every DSP once, so each log row's dspName is a map lookup; an unknown dspId gives
        // a null name.
        List<Dsp> dsps = dspMapper.selectList(new QueryWrapper<>());
        Map<Long, String> dspMap = dsps.stream().collect(Collectors.toMap(Dsp::getId, Dsp::getDspName));
        dsps.stream().collect(Collectors.toMap(Dsp::getId, Dsp::getDspName));
        for (PositionDspPosConfigDTO positionDspPosConfigDTO : newConfig) {
            List<PositionDspPos> newPosList = positionDspPosConfigDTO.getPositionDspPosList();
            if (CollectionUtil.isEmpty(newPosList)) {
                continue;
            }
            for (PositionDspPos newPos : newPosList) {
                // Only strategies that already existed are compared; a strategy with no old entry
                // is skipped and produces no log row.
                PositionDspPosAnalyzeVO oldPos = oldMap.get(newPos.getStrategyId());
                if (BeanUtil.isEmpty(oldPos)) {
                    continue;
                }
                // Each change section appended below ends in "|", the separator getList splits on.
                StringBuilder content = new StringBuilder();
                /*广告端广告位发生变化*/
                if (!StringUtils.equals(newPos.getDspPosid(), oldPos.getDspPosid())) {
                    content.append("广告端广告位ID修改：由 【").append(oldPos.getDspPosid()).append("】 修改成 【").append(newPos.getDspPosid()).append("】|");
                }
                BigDecimal newBasePrice = newPos.getDspBasePrice();
                BigDecimal oldBasePrice = oldPos.getDspBasePrice();
                BigDecimal oldBasePriceCoefficient = oldPos.getBasePriceCoefficient();
                BigDecimal newBasePriceCoefficient = newPos.getBasePriceCoefficient();
                // Compares through compareTo, so 2.0 and 2.00 count as equal. A change to the
                // coefficient alone also logs a base-price change.
                if (!bigDecimalEquals(oldBasePrice, newBasePrice) || !bigDecimalEquals(oldBasePriceCoefficient, newBasePriceCoefficient)) {
                    content.append("底价CPM修改：由 【").append(dspBasePrice(oldBasePrice, oldBasePriceCoefficient)).append("】 修改成 【")
                            .append(dspBasePrice(newBasePrice, newBasePriceCoefficient)).append("】|");
                }
                String oldAppDirect = oldPos.getMediaAppDirect();
                String newAppDirect = newPos.getMediaAppDirect();
                // StringUtils.equals treats two nulls as equal, so an unset value that stays unset
                // is not logged.
                if (!StringUtils.equals(oldAppDirect, newAppDirect)) {
                    content.append("媒体APP包名定向修改：由 【").append(mediaAppDirect(oldAppDirect)).append("】 修改成 【")
                            .append(mediaAppDirect(newAppDirect)).append("】|");
                }
                /*创意ID修改，新增创意*/
                creativeRelate(oldPos.getCreativeRelate(), newPos.getCreativeRelate(), content);
                /*平均cpm修改*/
                if (!oldPos.getAvgType().equals(newPos.getAvgType()) ||
                        (newPos.getAvgType() == 0 && !bigDecimalEquals(oldPos.getDspAvgPrice(), newPos.getDspAvgPrice()))
                        || !comparePosPrice(oldPos.getPositionDspPosPriceConfigs(), newPos.getPositionDspPosPriceConfigs())) {
                    content.append("平均cpm修改: 由 【").append(dspAvg(oldPos.getAvgType(), oldPos.getDspAvgPrice(),
                            BeanUtil.copyToList(oldPos.getPositionDspPosPriceConfigs(), PositionDspPosPriceConfigDTO.class)))
                            .append("】 修改成 【")
                            .append(dspAvg(newPos.getAvgType(), newPos.getDspAvgPrice(), newPos.getPositionDspPosPriceConfigs()))
                            .append("】|");
                }
                // A row is written only if at least one section was appended. The bucket is
                // start~end, for example 0 and 99 give "0~99".
                if (content.length() > 0) {
                    PositionDspPosLog positionDspPosLog = new PositionDspPosLog().setPositionId(newData.getPositionId())
                            .setStrategyId(newPos.getStrategyId()).setDspId(newPos.getDspId()).setDspName(dspMap.get(newPos.getDspId())).setLogType(2)
                            .setContent(content.toString())
                            .setBucket(positionDspPosConfigDTO.getStart() + "~" + positionDspPosConfigDTO.getEnd())
                            .setIp(ip).setAccount(account);
                    positionDspPosLogs.add(positionDspPosLog);
                }
            }
        }
        // Saves all rows of this edit in one batch, and skips the call when nothing changed.
        if (CollectionUtil.isNotEmpty(positionDspPosLogs)) {
            this.saveBatch(positionDspPosLogs);
        }
    }

    /**
     * Reduces each list to one string and compares the strings. A null list and an empty list both
     * give null, so they count as equal. Order matters: the same entries in a different order
     * compare unequal.
     */
    private boolean comparePosPrice(List<PositionDspPosPriceVO> olds, List<PositionDspPosPriceConfigDTO> news) {
        String oldStr = null;
        if (CollectionUtil.isNotEmpty(olds)) {
            oldStr = olds.stream().map(this::concatPosPrice).collect(Collectors.joining());
        }
        String newStr = null;
        if (CollectionUtil.isNotEmpty(news)) {
            newStr = news.stream().map(this::concatPosPrice).collect(Collectors.joining());
        }
        return StringUtils.equals(oldStr, newStr);
    }

    /**
     * Joins the fields with no separator. Start 0 and end 24 give "024", followed by each price
     * field or "--". The two overloads build the same format so VO and DTO lists can be compared.
     */
    private String concatPosPrice(PositionDspPosPriceVO posPriceVO) {
        return String.valueOf(posPriceVO.getStartTime().intValue()) + posPriceVO.getEndTime().intValue()
                + concatNullable(posPriceVO.getBiddingCoefficient())
                + concatNullable(posPriceVO.getProfitMargin())
                + concatNullable(posPriceVO.getPriceSplit())
                + concatNullable(posPriceVO.getLtPriceDiscountFactor())
                + concatNullable(posPriceVO.getGtPriceDiscountFactor())
                + concatNullable(posPriceVO.getDspCpmPrice());
    }

    private String concatPosPrice(PositionDspPosPriceConfigDTO posPriceConfig) {
        return String.valueOf(posPriceConfig.getStartTime().intValue()) + posPriceConfig.getEndTime().intValue()
                + concatNullable(posPriceConfig.getBiddingCoefficient())
                + concatNullable(posPriceConfig.getProfitMargin())
                + concatNullable(posPriceConfig.getPriceSplit())
                + concatNullable(posPriceConfig.getLtPriceDiscountFactor())
                + concatNullable(posPriceConfig.getGtPriceDiscountFactor())
                + concatNullable(posPriceConfig.getDspCpmPrice());
    }

    private String concatNullable(BigDecimal value) {
        // stripTrailingZeros plus toPlainString makes 1.50 read "1.5" and 100 read "100" rather
        // than "1E+2"; null reads "--".
        return value == null ? "--" : value.stripTrailingZeros().toPlainString();
    }

    private boolean bigDecimalEquals(BigDecimal a, BigDecimal b) {
        // a == b covers both being null; otherwise both must be non-null and equal in value,
        // ignoring scale.
        return a == b || (a != null && b != null && a.compareTo(b) == 0);
    }

    /**
     * avgType 0 shows the fixed price. Type 1 lists each time slice's bidding coefficient and
     * profit margin. Type 2 lists each slice's CPM. Any other type returns null, which the
     * caller's StringBuilder appends as "null".
     */
    private String dspAvg(Integer avgType, BigDecimal dspAvgPrice, List<PositionDspPosPriceConfigDTO> positionDspPosPriceConfigs) {
        switch (avgType) {
            case 0:
                return "固价：" + concatNullable(dspAvgPrice);
            case 1: {
                StringBuilder str = new StringBuilder("不设置：");
                if (CollectionUtil.isNotEmpty(positionDspPosPriceConfigs)) {
                    for (PositionDspPosPriceConfigDTO config : positionDspPosPriceConfigs) {
                        str
                                .append("开始时间").append(config.getStartTime()).append("结束时间").append(config.getEndTime())
                                .append("出价系数").append(concatNullable(config.getBiddingCoefficient()))
                                .append("利润率").append(concatNullable(config.getProfitMargin())).append("%");
                        // With a price split set, the text shows the discount factor below the
                        // split and the one above it.
                        if (BeanUtil.isNotEmpty(config.getPriceSplit())) {
                            str
                                    .append("广告主折扣0~").append(concatNullable(config.getPriceSplit())).append(":").append(concatNullable(config.getLtPriceDiscountFactor())).append(",")
                                    .append(concatNullable(config.getPriceSplit())).append("元以上:").append(concatNullable(config.getGtPriceDiscountFactor()));
                        } else {
                            str.append("广告主折扣:不设置");
                        }
                        // Entries are separated by ";" so several slices fit in one section
                        // without clashing with the "|" section separator.
                        str.append(";");
                    }
                }
                return str.toString();
            }
            case 2: {
                StringBuilder str = new StringBuilder("固价+打折：");
                for (PositionDspPosPriceConfigDTO config : positionDspPosPriceConfigs) {
                    str
                            .append("开始时间").append(config.getStartTime()).append("结束时间").append(config.getEndTime())
                            .append("出价CPM").append(concatNullable(config.getDspCpmPrice()));
                    // Same split rendering as type 1, applied to the type-2 fixed CPM slices.
                    if (BeanUtil.isNotEmpty(config.getPriceSplit())) {
                        str
                                .append("广告主折扣0~").append(concatNullable(config.getPriceSplit())).append(":").append(concatNullable(config.getLtPriceDiscountFactor())).append(",")
                                .append(concatNullable(config.getPriceSplit())).append("元以上:").append(concatNullable(config.getGtPriceDiscountFactor()));
                    } else {
                        str.append("广告主折扣:不设置");
                    }
                    str.append(";");
                }
                return str.toString();
            }
            default:
                return null;
        }
    }

    private String dspBasePrice(BigDecimal basePrice, BigDecimal basePriceCoefficient) {
        // A custom base price takes precedence; the coefficient is shown only when no base price
        // is set.
        return basePrice == null ? "不设置底价系数：" + concatNullable(basePriceCoefficient) : "自定义：" + concatNullable(basePrice);
    }

    /**
     * Reads a value of the form type-list: "1-a,b" becomes a whitelist of a,b and "2-a,b" a
     * blacklist. Only the part after the first "-" is shown. Empty means unrestricted, and any
     * other type returns null.
     */
    private String mediaAppDirect(String mediaAppDirect) {
        if (StringUtils.isEmpty(mediaAppDirect)) {
            return "不限";
        } else {
            String[] split = mediaAppDirect.split("-");
            if (StringUtils.equals(split[0], "1")) {
                return "白名单：" + split[1];
            } else if (StringUtils.equals(split[0], "2")) {
                return "黑名单：" + split[1];
            }
            return null;
        }
    }

    /**
     * 创意相关设置
     */
    private void creativeRelate(List<AdxReplaceCreativePosRelateVO> oldCreative,
                                List<AdxReplaceCreativePosRelateDTO> newCreative, StringBuilder content) {
        /**
         * 旧-新增/开启 删除/关闭
         */
        Map<Long, AdxReplaceCreativePosRelateVO> oldMap = Maps.newHashMap();
        // Indexes old creatives by creativeId. toMap throws IllegalStateException if two share an
        // id.
        if (CollectionUtil.isNotEmpty(oldCreative)) {
            oldMap = oldCreative.stream().collect(
                    Collectors.toMap(AdxReplaceCreativePosRelateVO::getCreativeId, Function.identity()));
        }
        List<CreativeStatusInfo> creativeStatusList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(newCreative)) {
            // A new creative with no old entry is an ADD. One present in both is logged only when
            // isOpen differs, as OPEN or CLOSE.
            for (AdxReplaceCreativePosRelateDTO newCreativeRelate : newCreative) {
                Long creativeId = newCreativeRelate.getCreativeId();
                AdxReplaceCreativePosRelateVO oldCreativeRelate = oldMap.get(creativeId);
                if (BeanUtil.isEmpty(oldCreativeRelate)) {
                    creativeStatusList.add(new CreativeStatusInfo(creativeId, CreativeStatus.ADD));
                } else {
                    Boolean isOpen = newCreativeRelate.getIsOpen();
                    if (!oldCreativeRelate.getIsOpen().equals(isOpen)) {
                        if (isOpen) {
                            creativeStatusList.add(new CreativeStatusInfo(creativeId, CreativeStatus.OPEN));
                        } else {
                            creativeStatusList.add(new CreativeStatusInfo(creativeId, CreativeStatus.CLOSE));
                        }
                    }
                }
            }
        }
        // Any old creativeId missing from the new list is a DELETE; these follow the adds and
        // toggles, in hash-map order.
        if (CollectionUtil.isNotEmpty(oldMap)) {
            Map<Long, AdxReplaceCreativePosRelateDTO> newCreativeMap = Maps.newHashMap();
            if (CollectionUtil.isNotEmpty(newCreative)) {
                newCreativeMap = newCreative.stream().collect(Collectors.toMap(AdxReplaceCreativePosRelateDTO::getCreativeId, Function.identity()));
            }
            for (Long creativeId : oldMap.keySet()) {
                if (!newCreativeMap.containsKey(creativeId)) {
                    creativeStatusList.add(new CreativeStatusInfo(creativeId, CreativeStatus.DELETE));
                }
            }
        }
        // All creative changes share one prefix and one closing "|". For example, old {1 open} and
        // new {1 closed, 2} give a close entry for 1, then an add for 2, each ending in ";".
        if (!creativeStatusList.isEmpty()) {
            content.append("创意替换修改：");
            for (CreativeStatusInfo info : creativeStatusList) {
                switch (info.getStatus()) {
                    case ADD:
                        content.append("新增创意ID").append(info.getCreativeId()).append(";");
                        break;
                    case DELETE:
                        content.append("删除创意ID").append(info.getCreativeId()).append(";");
                        break;
                    case OPEN:
                        content.append("开启创意ID").append(info.getCreativeId()).append(";");
                        break;
                    case CLOSE:
                        content.append("关闭创意ID").append(info.getCreativeId()).append(";");
                        break;
                }
            }
            content.append("|");
        }
    }

    /**
     * The four kinds of creative change that creativeRelate reports.
     */
    enum CreativeStatus {ADD, DELETE, OPEN, CLOSE}

    /**
     * Holds one creative change, an id and its kind, collected before the text is written.
     */
    class CreativeStatusInfo {
        private Long creativeId;
        private CreativeStatus status;

        public CreativeStatusInfo(Long creativeId, CreativeStatus status) {
            this.creativeId = creativeId;
            this.status = status;
        }

        public Long getCreativeId() {
            return creativeId;
        }

        public void setCreativeId(Long creativeId) {
            this.creativeId = creativeId;
        }

        public CreativeStatus getStatus() {
            return status;
        }

        public void setStatus(CreativeStatus status) {
            this.status = status;
        }
    }
}
