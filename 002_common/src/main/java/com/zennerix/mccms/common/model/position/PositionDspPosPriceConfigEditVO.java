/*
 * Carries the editable pricing fields for one position, keyed by position ID, dspId and dspPosid,
 * with no record ID or start and end time.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Without chained accessors, the Lombok setters here return void, unlike those of
 * PositionDspPosPriceConfigDTO.
 */
@Data
public class PositionDspPosPriceConfigEditVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 推广位ID
     */
    private String positionId;

    /**
     * 出价系数
     */
    private BigDecimal biddingCoefficient;

    /**
     * 利润率
     */
    private BigDecimal profitMargin;

    /**
     * 媒体SDK价格分割比例
     */
    private BigDecimal priceSplit;

    /**
     * 媒体SDK-底价折扣系数
     */
    private BigDecimal ltPriceDiscountFactor;

    /**
     * 媒体SDK-封顶价折扣系数
     */
    private BigDecimal gtPriceDiscountFactor;

    private Long dspId;

    private String dspPosid;

    private Integer avgType;

    /**
     * dsp位置出价(元)
     */
    private BigDecimal dspCpmPrice;
}
