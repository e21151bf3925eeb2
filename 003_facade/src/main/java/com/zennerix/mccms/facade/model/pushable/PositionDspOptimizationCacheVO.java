/*
 * Serializable cache entry carrying one ad position's on/off switch for traffic-allocation
 * optimization, with Lombok accessors.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * @Description 广告位流量分配优化设置缓存信息
 **/
@Data
@ToString
public class PositionDspOptimizationCacheVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /** 广告位ID */
    private String positionId;
    /** 优化状态 0关闭 1开启 */
    private Integer status;
}
