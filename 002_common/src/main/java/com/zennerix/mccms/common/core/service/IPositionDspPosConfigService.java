/*
 * Service contract over PositionDspPosConfig records, adding one parameterless sync operation.
 */
package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.PositionDspPosConfig;

public interface IPositionDspPosConfigService extends BaseService<PositionDspPosConfig> {
    void syncPositionDspPosConfig();
}
