/*
 * Holds one pricing rule for a link between a position and a dsp position: a start and end time, a
 * bidding coefficient, a profit margin, the SDK price split and discount factors, and a dsp CPM
 * price. Lombok generates the accessors, equals, hashCode and toString.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PositionDspPosPriceConfigDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
    private Long id;

    /**
     * 广告位和dsp广告位关系表ID
     */
    private Long positionDspPosId;

    /**
     * 推广位ID
     */
    private String positionId;

    /**
     * 开始时间
     */
    private Integer startTime;

    /**
     * 结束时间
     */
    private Integer endTime;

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

    /**
     * dsp位置出价(元)
     */
    private BigDecimal dspCpmPrice;
}
