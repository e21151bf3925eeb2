/*
 * Service contract over PositionSdkRoundsConfig records, adding one parameterless query that
 * returns all position channel configurations as DTOs.
 */
package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.PositionSdkRoundsConfig;
import com.zennerix.mccms.common.model.position.PositionChannelConfigDTO;

import java.util.List;

public interface IPositionSdkRoundsConfigService extends BaseService<PositionSdkRoundsConfig> {

    /**
     * 获取入口SDK基础信息表，列表接口
     * @return
     */
    List<PositionChannelConfigDTO> getPositionChannelConfig();

}
