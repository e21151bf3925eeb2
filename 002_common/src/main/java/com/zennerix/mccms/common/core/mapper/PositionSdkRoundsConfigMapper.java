/*
 * Adds to the SDK rounds config CRUD a lookup of channel config DTOs by two channel names.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.PositionSdkRoundsConfig;
import com.zennerix.mccms.common.model.position.PositionChannelConfigDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PositionSdkRoundsConfigMapper extends BaseMapper<PositionSdkRoundsConfig> {
    /**
     * bxmChannel and backupChannel are bound separately by name, so their order in the call
     * matters.
     */
    List<PositionChannelConfigDTO> getPositionChannelConfig(@Param("bxmChannel")String bxmChannel, @Param("backupChannel")String backupChannel);
}
