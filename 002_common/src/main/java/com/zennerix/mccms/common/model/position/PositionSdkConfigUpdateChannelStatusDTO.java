/*
 * Turns a position's channel on or off, given the position ID and a 0/1 status.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 修改广告位渠道状态
 */
@Data
public class PositionSdkConfigUpdateChannelStatusDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 广告位ID */
    private String positionId;

    /** 状态 0关闭 1开启 */
    private Integer status;
}
