/*
 * Maps one price configuration row that ties an ad position and a DSP position record to a start
 * and end value plus BigDecimal pricing factors: a bidding coefficient, a profit margin, a price
 * split, two discount factors and a CPM price. Lombok supplies chained setters and equality that
 * includes BaseEntity state, and the constants name the table columns for query building.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionDspPosPriceConfig extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long positionDspPosId;
    private String positionId;
    /**
     * Both bounds are plain Integer values with no validation in the entity, so any range rules
     * are left to the code that writes them.
     */
    private Integer startTime;
    private Integer endTime;
    private BigDecimal biddingCoefficient;
    private BigDecimal profitMargin;
    private BigDecimal priceSplit;
    private BigDecimal ltPriceDiscountFactor;
    private BigDecimal gtPriceDiscountFactor;
    private LocalDateTime modifyTime;
    private BigDecimal dspCpmPrice;

    public final static String ID = "id";
    public final static String POSITION_ID = "position_id";
    public final static String POSITION_DSP_POS_ID = "position_dsp_pos_id";
    public final static String START_TIME = "start_time";
    public final static String END_TIME = "end_time";
    public final static String BIDDING_COEFFICIENT = "bidding_coefficient";
    public final static String PROFIT_MARGIN = "profit_margin";
    public final static String PRICE_SPLIT = "price_split";
    public final static String LT_PRICE_DISCOUNT_FACTOR = "lt_price_discount_factor";
    public final static String GT_PRICE_DISCOUNT_FACTOR = "gt_price_discount_factor";
}
