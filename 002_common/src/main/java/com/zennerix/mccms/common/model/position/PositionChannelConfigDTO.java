/*
 * Maps an internal position id to a channel type and a channel position id, all kept as strings,
 * with Lombok-generated accessors.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 广告位渠道配置DTO
 */
@Data
public class PositionChannelConfigDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 内部广告位id
     */
    private String positionId;

    /**
     * 渠道类型
     */
    private String channelType;

    /**
     * 渠道广告位id
     */
    private String channelPositionId;
}
