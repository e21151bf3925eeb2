/*
 * Service contract over PositionSdkChannelConfigLog records. Its two add overloads build a log
 * entry from either the SDK config facade DTO or the rounds all-config DTO.
 */
package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.PositionSdkChannelConfigLog;
import com.zennerix.mccms.common.model.position.PositionSdkRoundsAllConfigDTO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeDTO;

public interface IPositionSdkChannelConfigLogService extends BaseService<PositionSdkChannelConfigLog> {
    /**
     * 组装日志数据新增记录
     * @param sdkConfigFacadeDTO
     */
    void add(PositionSdkConfigFacadeDTO sdkConfigFacadeDTO);

    /**
     * 组装日志数据新增记录
     * @param allConfigDTO
     */
    void add(PositionSdkRoundsAllConfigDTO allConfigDTO);
}
