/*
 * Builds one default configuration row per ad position from the existing position-DSP rows, then
 * stamps each of those rows with the new configuration's id. All rows are read through
 * positionDspPosService and grouped by positionId. The whole sync is refused if any row already
 * carries a configId. Each group gets one inserted config covering buckets 0 to 99. Then
 * PositionDspPosMapper links every row of that position to the new config.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.zennerix.mccms.common.core.entity.PositionDspPos;
import com.zennerix.mccms.common.core.entity.PositionDspPosConfig;
import com.zennerix.mccms.common.core.mapper.PositionDspPosConfigMapper;
import com.zennerix.mccms.common.core.mapper.PositionDspPosMapper;
import com.zennerix.mccms.common.core.service.IPositionDspPosConfigService;
import com.zennerix.mccms.common.core.service.IPositionDspPosService;
import com.zennerix.mccms.common.helper.exception.McCmsException;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流量分成配置
 *
 */
@Service
public class PositionDspPosConfigServiceImpl extends BaseServiceImpl<PositionDspPosConfigMapper, PositionDspPosConfig> implements IPositionDspPosConfigService {
    private static final Logger log = LoggerFactory.getLogger(PositionDspPosConfigServiceImpl.class);
    @Autowired
    private IPositionDspPosService positionDspPosService;
    @Autowired
    private PositionDspPosMapper positionDspPosMapper;

    /**
     * Runs in one transaction that rolls back on any Exception, so a failure on a later position
     * also undoes the configs inserted and the configIds set for earlier positions.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    /**
     * 同步广告位流量分配信息，将1条广告位下的流量分配信息形成1组配置数据
     */
    public void syncPositionDspPosConfig() {
        // Reads every position-DSP row with no filter; the method works on the whole table at
        // once.
        List<PositionDspPos> positionDspPosList = positionDspPosService.list();
        // An empty table is not an error: it only logs and returns, so nothing is inserted.
        if (CollectionUtils.isEmpty(positionDspPosList)) {
            log.info("没有需要同步的广告位流量分配信息。");
            return;
        }
        // If even one row already has a configId, the sync throws before any write, so it can only
        // run against a table where every configId is still null.
        List<PositionDspPos> repeated = positionDspPosList
                .stream().filter(t -> t.getConfigId() != null).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(repeated)) {
            throw new McCmsException("配置数据已同步，无需再同步！");
        }
        // 以广告位为key分组
        Map<String, List<PositionDspPos>> dspPosMapGroupByPositionId =
                positionDspPosList.stream().collect(
                        Collectors.groupingBy(PositionDspPos::getPositionId));
        Set<Map.Entry<String, List<PositionDspPos>>> entrySet = dspPosMapGroupByPositionId.entrySet();
        // One timestamp is shared by all configs created in this run.
        Date createTime = new Date();
        for (Map.Entry<String, List<PositionDspPos>> entry : entrySet) {
            PositionDspPosConfig positionDspPosConfig = new PositionDspPosConfig();
            String positionId = entry.getKey();
            positionDspPosConfig.setPositionId(positionId);
            positionDspPosConfig.setName("默认配置");
            // The default range 0 to 99 is the bucket span that the log service later renders as
            // "0~99".
            positionDspPosConfig.setStart(0);
            positionDspPosConfig.setEnd(99);
            positionDspPosConfig.setCreateUser("admin");
            positionDspPosConfig.setCreateTime(createTime);
            // The next line reads the id that this insert sets on the entity, so the insert must
            // come first.
            baseMapper.insert(positionDspPosConfig);
            // Points every position-DSP row of this position at the config just inserted.
            positionDspPosMapper.updateConfigIdByPositionId(positionId, positionDspPosConfig.getId());
        }
    }
}
