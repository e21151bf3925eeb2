/*
 * Saves a media bundle list for each ad slot link used by algorithm flow control, then pushes the
 * changed records. algoFlowControl calls saveOrUpdateAlgoFlowControl through the injected self
 * reference, so that method runs in one transaction, and then pushes each returned id. For each
 * input entry the saver finds the open position–DSP pos link and skips it when its chop quantity
 * switch is closed. It then filters the bundle list against that link's media whitelist rules and
 * inserts or updates the AlgoFlowControl row keyed by position id, DSP id and DSP pos id.
 * WhiteBlackSetRule parses a rule value such as 1-10001,10002 into a list type and a set of ids.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zennerix.mccms.common.core.entity.AlgoFlowControl;
import com.zennerix.mccms.common.core.entity.PositionDspPos;
import com.zennerix.mccms.common.core.entity.TblAdRules;
import com.zennerix.mccms.common.core.mapper.AlgoFlowControlMapper;
import com.zennerix.mccms.common.core.mapper.PositionDspPosMapper;
import com.zennerix.mccms.common.core.service.IAlgoFlowControlService;
import com.zennerix.mccms.common.core.service.ITblAdRulesService;
import com.zennerix.mccms.common.model.position.PositionDspPosMediaBundleConfigEditVO;
import com.zennerix.mccms.common.pushable.AlgoFlowControlPushable;
import com.zennerix.mccms.facade.constant.Constants;
import com.zennerix.mccms.facade.enums.TblAdRulesTypeEnum;
import com.google.common.collect.Sets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * algo 流控 实现类
 * </p>
 *
 */
@Service
public class AlgoFlowControlServiceImpl extends BaseServiceImpl<AlgoFlowControlMapper, AlgoFlowControl> implements IAlgoFlowControlService {
    private static final Logger log = LoggerFactory.getLogger(AlgoFlowControlServiceImpl.class);

    @Autowired
    private PositionDspPosMapper positionDspPosMapper;
    @Autowired
    private AlgoFlowControlMapper algoFlowControlMapper;
    @Autowired
    private AlgoFlowControlPushable algoFlowControlPushable;
    @Autowired
    private ITblAdRulesService tblAdRulesService;
    @Autowired
    private AlgoFlowControlServiceImpl algoFlowControlService;

    /**
     * 媒体包流控
     *
     * @param bundleConfigEditVOList 媒体包配置-vo
     */
    @Override
    public void algoFlowControl(List<PositionDspPosMediaBundleConfigEditVO> bundleConfigEditVOList) {
        //1.保存或更新媒体包配置，并获取更新的配置id列表
        List<Long> changedIdList = algoFlowControlService.saveOrUpdateAlgoFlowControl(bundleConfigEditVOList);
        //2.推送更新的配置id
        for (Long id : changedIdList) {
            // Pushes run after the transactional save has returned. Ids come once per processed
            // input entry, so an entry repeated in the input is pushed twice.
            algoFlowControlPushable.push(id);
        }
    }

    /**
     * Returns the id of every row inserted or updated, in input order. Entries with no open link
     * or with the chop switch closed add nothing. Any exception rolls back the writes for the
     * whole list, so nothing is pushed.
     */
    @Transactional(rollbackFor = Exception.class)
    public List<Long> saveOrUpdateAlgoFlowControl(List<PositionDspPosMediaBundleConfigEditVO> bundleConfigEditVOList) {
        List<Long> idList = new ArrayList<>();
        // 如果入参为空，直接返回空集合
        if (CollectionUtils.isEmpty(bundleConfigEditVOList)) {
            return idList;
        }
        // 循环入参
        for (PositionDspPosMediaBundleConfigEditVO config : bundleConfigEditVOList) {
            //1.根据广告位id，DSPID dsp posid 获取广告位-DSPPOSID
            List<PositionDspPos> positionDspPosList = positionDspPosMapper.selectList(new LambdaQueryWrapper<PositionDspPos>()
                    .eq(PositionDspPos::getPositionId, config.getPositionId())
                    .eq(PositionDspPos::getDspId, config.getDspId())
                    .eq(PositionDspPos::getDspPosid, config.getDspPosid())
                    .eq(PositionDspPos::getOpened, Constants.Opened.OPENED.getType()));
                // 查询结果为空时，继续下一个循环
            if (CollectionUtils.isEmpty(positionDspPosList)) {
                // No open link matches the three keys, so the entry is logged and skipped without
                // touching any flow control row.
                log.warn("position-id: {}, dsp-id: {}, dsp-pos-id: {} is null", config.getPositionId(), config.getDspId(), config.getDspPosid());
                continue;
            }
                // 获取广告位-DSPPOSID
            PositionDspPos positionDspPos = positionDspPosList.iterator().next();
                //流量切割数量开关
            if (positionDspPos.getChopQuantitySwitch() == Constants.Opened.CLOSED.getType()) {
                // A closed chop quantity switch leaves any existing flow control row as it is, and
                // its id is not returned.
                continue;
            }
            // The row found here for the three keys decides between insert and update below.
            AlgoFlowControl algoFlowControl = algoFlowControlMapper.selectOne(new LambdaQueryWrapper<AlgoFlowControl>()
                        .eq(AlgoFlowControl::getPositionId, config.getPositionId())
                        .eq(AlgoFlowControl::getDspId, config.getDspId())
                        .eq(AlgoFlowControl::getDspPosId, config.getDspPosid()));
                // 过滤媒体包
            String bundles = filterBundles(positionDspPos, config.getBundles());
            // New key: the three ids are copied in, and the id read at the end of the loop comes
            // from the insert.
            if (Objects.isNull(algoFlowControl)) {
                algoFlowControl = new AlgoFlowControl();
                algoFlowControl.setPositionId(config.getPositionId());
                algoFlowControl.setDspId(config.getDspId());
                algoFlowControl.setDspPosId(config.getDspPosid());
                algoFlowControl.setValue(bundles);
                algoFlowControlMapper.insert(algoFlowControl);
            } else {
                // An existing row keeps its keys, and only its value is replaced by the filtered
                // bundle list.
                algoFlowControl.setValue(bundles);
                algoFlowControlMapper.updateById(algoFlowControl);
            }
            idList.add(algoFlowControl.getId());
        }
        return idList;
    }

    /**
     * 按广告位-DSPPOSID 上配置的媒体白名单规则过滤媒体包：
     * 存在白名单规则时，从媒体包中去掉白名单内的媒体。
     * @param positionDspPos 广告位-DSPPOSID
     * @param mediaIds       待筛选的媒体，逗号分隔
     * @return 媒体
     */
    private String filterBundles(PositionDspPos positionDspPos, String mediaIds) {
        // Rules are looked up by this link's own id as target, with the media white/black list
        // rule type.
        List<TblAdRules> recordRuleList = tblAdRulesService.getBaseMapper().selectList(
                new LambdaQueryWrapper<TblAdRules>()
                        .eq(TblAdRules::getTargetId, positionDspPos.getId())
                        .eq(TblAdRules::getRuleType, TblAdRulesTypeEnum.MEDIA_WHITE_BLACK_LIST.getType()));
        // 如果为空,返回媒体ID
        if (CollectionUtils.isEmpty(recordRuleList)) {
            return mediaIds;
        }
        // Only the first rule that parses as a whitelist is applied, and it ends the method.
        // Blacklist rules and values that cannot be parsed are passed over.
        for (TblAdRules tblAdRules : recordRuleList) {
            // 建立规则
            WhiteBlackSetRule rule = new WhiteBlackSetRule(tblAdRules);
            // getSet must run before isWhite, because getSet is what sets the white flag.
            Set<String> set = rule.getSet();
            if (rule.isWhite()) {
                // Example: mediaIds 10001,10002,10003 with whitelist {10002} leaves {10001,10003},
                // joined with commas. Repeated ids collapse, and HashSet order means the joined
                // order may differ from the input.
                Set<String> blackList = Sets.newHashSet(mediaIds.split(","));
                blackList.removeAll(set);
                return StringUtils.join(blackList.toArray(), ",");
            }
        }
        // Reached when every rule is a blacklist or cannot be parsed; the input comes back
        // unchanged.
        return mediaIds;
    }

    /**
     * Parses one TblAdRules value of the form type-id,id,... into a set, where type 1 marks a
     * whitelist. isFilter uses it to decide whether a collection is filtered. An instance keeps
     * state, because getSet writes the white field.
     */
    public static class WhiteBlackSetRule {
        private static final Logger log = LoggerFactory.getLogger(WhiteBlackSetRule.class);

        public static final String TYPE_WHITELIST = "1";
        public static final String TYPE_BLACKLIST = "2";

        /**
         * Set only as a side effect of getSet. It stays false on a fresh instance when the value
         * is blank or has no group separator.
         */
        private boolean white;

        private static final String GROUP_SPLIT = "-";

        private static final String SPLIT = ",";

        private final TblAdRules rule;

        /**
         * Only the first occurrence splits the type from the ids; any later occurrence stays
         * inside the ids.
         */
        private final String groupSeparatorChars;

        /**
         * Each character is a separator for the id list, and StringUtils.split drops empty tokens.
         */
        private final String separatorChars;

        public WhiteBlackSetRule(TblAdRules rule) {
            this(rule, GROUP_SPLIT, SPLIT);
        }

        public WhiteBlackSetRule(TblAdRules rule, String groupSeparatorChars, String separatorChars) {
            this.rule = rule;
            this.groupSeparatorChars = groupSeparatorChars;
            this.separatorChars = separatorChars;
        }

        /**
         * Example: 1-10001,10002 gives type 1, so white becomes true, and the set {10001,10002}.
         * 2-10001 gives white false and the set {10001}.
         */
        public Set<String> getSet() {
            // 形如 1-10001,10002,10010 的定义
            String value = rule.getRuleValue();
            HashSet<String> res = Sets.newHashSet();
            if (StringUtils.isBlank(value)) {
                return res;
            }

            // A value without the group separator cannot be split into a type and ids, so it
            // yields an empty set.
            int startIndex = value.indexOf(groupSeparatorChars);
            if (startIndex == -1) {
                log.warn("Invalid value for value: {}", value);
                return res;
            }

            // The text before the first separator is the type. Any type other than 1, not only 2,
            // leaves white false.
            String type = StringUtils.substring(value, 0, startIndex);
            String array = StringUtils.substring(value, startIndex + 1, value.length());

            // 是否为白名单
            white = StringUtils.equalsIgnoreCase(type, TYPE_WHITELIST);

            return Sets.newHashSet(StringUtils.split(array, separatorChars));
        }

        public boolean isWhite() {
            return white;
        }

        /**
         * Returns true when a whitelist shares no value with basic, or when a blacklist shares at
         * least one. Example: rule 2-10001,10023 with basic {10023} counts 1 and returns true;
         * rule 1-10001 with the same basic counts 0 and also returns true. A blank or malformed
         * rule gives an empty set read as a blacklist, so it returns false.
         */
        public static boolean isFilter(TblAdRules rule, Collection<String> basic) {
            WhiteBlackSetRule wbsr = new WhiteBlackSetRule(rule);

            Set<String> defined = wbsr.getSet();
            boolean white = wbsr.isWhite();

            long count = defined.stream().filter(basic::contains).count();

            if (white) {
                // 白名单，判断一下是否在已定义之中
                return count == 0;
            } else {
                // 黑名单，判断一下是否匹配比如 2-10001,10023 黑名单
                return count > 0;
            }
        }
    }
}
