/*
 * Service for the channel entries inside a position's SDK rounds. Besides the inherited CRUD, it
 * adds one query that delegates to a custom mapper method for position channel configuration.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.zennerix.mccms.common.core.entity.PositionSdkRoundsConfig;
import com.zennerix.mccms.common.core.mapper.PositionSdkRoundsConfigMapper;
import com.zennerix.mccms.common.core.service.IPositionSdkRoundsConfigService;
import com.zennerix.mccms.common.model.position.PositionChannelConfigDTO;
import com.zennerix.mcssp.common.enums.position.PositionSdkConfigChannelEnum;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 广告位sdk轮次中的渠道 服务实现类
 * </p>
 */
@Service
public class PositionSdkRoundsConfigServiceImpl extends BaseServiceImpl<PositionSdkRoundsConfigMapper, PositionSdkRoundsConfig> implements IPositionSdkRoundsConfigService {

    @Override
    public List<PositionChannelConfigDTO> getPositionChannelConfig() {
        // The codes of the BXM and BACKUP channel enum constants are passed as the mapper's two
        // parameters, and the mapper's SQL decides how they shape the result.
        return this.getBaseMapper().getPositionChannelConfig(PositionSdkConfigChannelEnum.BXM.getCode(), PositionSdkConfigChannelEnum.BACKUP.getCode());
    }
}
