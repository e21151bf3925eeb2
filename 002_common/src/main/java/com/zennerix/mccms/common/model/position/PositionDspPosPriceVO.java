/*
 * Carries one time-window price setting for a DSP slot under an ad position: integer start and end
 * times, plus BigDecimal factors that keep decimal values exact. Lombok @Data generates the
 * getters, setters, equals, hashCode and toString.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 广告位接入的dsp广告位价格配置
 *
 */
@Data
public class PositionDspPosPriceVO implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 主键id
     */
    private Long id;

    private Long positionDspPosId;

    private String positionId;

    /**
     * 时段开始时间
     */
    private Integer startTime;
    /**
     * 时段结束时间
     */
    private Integer endTime;

    private BigDecimal biddingCoefficient;
    /**
     * 利润百分比
     */
    private BigDecimal profitMargin;
    private BigDecimal priceSplit;
    private BigDecimal ltPriceDiscountFactor;
    private BigDecimal gtPriceDiscountFactor;

    private BigDecimal dspCpmPrice;
}
