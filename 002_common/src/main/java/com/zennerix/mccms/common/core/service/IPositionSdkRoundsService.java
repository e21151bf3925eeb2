/*
 * Service contract over PositionSdkRounds records that writes and reads a position's complete
 * rounds configuration.
 */
package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.PositionSdkRounds;
import com.zennerix.mccms.common.model.position.PositionSdkRoundsAllConfigDTO;

public interface IPositionSdkRoundsService extends BaseService<PositionSdkRounds> {
    /**
     * 一键配置入口
     * @param allConfigDTO
     */
    void addConfig(PositionSdkRoundsAllConfigDTO allConfigDTO);

    /**
     * Returns, for one position ID, the same all-config DTO shape that addConfig accepts.
     */
    PositionSdkRoundsAllConfigDTO getConfigList(String positionId);

}
