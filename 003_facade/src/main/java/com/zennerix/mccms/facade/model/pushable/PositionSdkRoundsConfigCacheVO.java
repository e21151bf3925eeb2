/*
 * Serializable record that links a position and an sdkRounds ID to a channel type, channel
 * application and channel position, carrying a sort priority, a status code and average, minimum
 * and maximum CPM as BigDecimal; Lombok's @Data builds getters, setters, equals and hashCode from
 * all these fields.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.ToString;

/**
 * @Description 位：sdkRounds关联关系缓存信息
 **/
@Data
@ToString
public class PositionSdkRoundsConfigCacheVO implements Serializable {

    /**
     * Keeping this at 1 lets serialized copies still load after compatible field changes; changing
     * it makes older serialized data fail to read.
     */
    private static final long serialVersionUID = 1L;

    /**
    id
    **/
    private Long id;

    /**
    算法组ID
    **/
    private Long sdkRoundsId;

    /**
    广告位ID
    **/
    private String positionId;

    /**
    渠道类型
    **/
    private String channelType;

    /**
    渠道应用ID
    **/
    private String channelApplicationId;

    /**
    渠道广告位ID
    **/
    private String channelPositionId;

    /**
    优先级
    **/
    private Integer sort;

    /**
    状态
    **/
    private Integer status;

    /**
    算法平均价格
    **/
    private BigDecimal avgCpm;

    /**
    算法最小价格
    **/
    private BigDecimal minCpm;

    /**
    算法最大价格
    **/
    private BigDecimal maxCpm;

}
