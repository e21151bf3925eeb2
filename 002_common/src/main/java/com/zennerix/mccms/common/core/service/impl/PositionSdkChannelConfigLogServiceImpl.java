/*
 * Writes snapshot rows of an ad position's SDK channel configuration into a log table, from either
 * of two input shapes. Both overloads flatten their input into PositionSdkChannelConfigLog
 * entities. Each entity gets the DTO's position id and a date string from DateUtil.dateTo8String,
 * and all rows from one call go in with a single saveBatch.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.zennerix.mccms.common.core.entity.PositionSdkChannelConfigLog;
import com.zennerix.mccms.common.core.entity.PositionSdkRoundsConfig;
import com.zennerix.mccms.common.core.mapper.PositionSdkChannelConfigLogMapper;
import com.zennerix.mccms.common.core.service.IPositionSdkChannelConfigLogService;
import com.zennerix.mccms.common.model.position.PositionSdkRoundsAllConfigDTO;
import com.zennerix.mccms.common.model.position.PositionSdkRoundsDTO;
import com.zennerix.mcssp.common.util.DateUtil;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 渠道配置日志service类
 */
@Service
public class PositionSdkChannelConfigLogServiceImpl extends BaseServiceImpl<PositionSdkChannelConfigLogMapper, PositionSdkChannelConfigLog> implements IPositionSdkChannelConfigLogService {

    @Override
    public void add(PositionSdkConfigFacadeDTO dto) {
        // The date is taken once, before the loop, so every row written by this call carries the
        // same date value.
        String date = DateUtil.dateTo8String(new Date());
        List<PositionSdkConfigFacadeDTO.SdkConfig> configs = dto.getConfigs();
        // A null configs list throws here; an empty one yields an empty batch.
        List<PositionSdkChannelConfigLog> list = new ArrayList<>(configs.size());
        for (PositionSdkConfigFacadeDTO.SdkConfig config : configs) {
            PositionSdkChannelConfigLog positionSdkChannelConfigLog = new PositionSdkChannelConfigLog();
            BeanUtils.copyProperties(config, positionSdkChannelConfigLog);
            // The id is cleared after the property copy so that no id taken from the source is
            // reused, and each row is inserted as a new log entry.
            positionSdkChannelConfigLog.setId(null);
            positionSdkChannelConfigLog.setPositionId(dto.getPositionId());
            positionSdkChannelConfigLog.setDatetime(date);
            list.add(positionSdkChannelConfigLog);
        }
        this.saveBatch(list);
    }

    @Override
    public void add(PositionSdkRoundsAllConfigDTO dto) {
        String date = DateUtil.dateTo8String(new Date());
        List<PositionSdkRoundsDTO> configs = dto.getSdkRoundsList();
        List<PositionSdkChannelConfigLog> list = new ArrayList<>(configs.size());
        for (PositionSdkRoundsDTO config : configs) {
            List<PositionSdkRoundsConfig> sdkRoundsConfigList = config.getSdkRoundsConfigList();
            // The nested loop writes one log row per channel entry of every round. For example, a
            // position with two rounds of three channels each produces six rows. A round whose
            // channel list is null throws here.
            for (PositionSdkRoundsConfig positionSdkRoundsConfig : sdkRoundsConfigList) {
                PositionSdkChannelConfigLog positionSdkChannelConfigLog = new PositionSdkChannelConfigLog();
                BeanUtils.copyProperties(positionSdkRoundsConfig, positionSdkChannelConfigLog);
                positionSdkChannelConfigLog.setId(null);
                positionSdkChannelConfigLog.setPositionId(dto.getPositionId());
                positionSdkChannelConfigLog.setDatetime(date);
                list.add(positionSdkChannelConfigLog);
            }
        }
        this.saveBatch(list);
    }
}
