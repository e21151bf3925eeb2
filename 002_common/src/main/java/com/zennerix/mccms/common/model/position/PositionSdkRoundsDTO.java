/*
 * One SDK round of a position: its order, timeout, maximum wait time, on/off status, and the
 * channel configs it contains.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.core.entity.PositionSdkRoundsConfig;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description 广告位SDK轮次及其渠道
 */
@Data
public class PositionSdkRoundsDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 轮次ID，新增时为空 */
    private Long id;

    /** 轮次顺序 */
    private Integer sort;

    /** 超时时间 */
    private Integer timeout;

    /** 最大等待时间 */
    private Integer maxWaitTime;

    /** 状态 0关闭 1开启 */
    private Integer status;

    /** 轮次中的渠道 */
    private List<PositionSdkRoundsConfig> sdkRoundsConfigList;
}
