/*
 * Serializable value object that holds one DSP dispatch entry: its ids, priorities, prices and
 * margins, targeting Rule objects, creative id lists and per-position price configs, with Lombok
 * supplying all of its accessors and value methods.
 */
package com.zennerix.mccms.facade.model.pushable;

import com.zennerix.mccms.facade.model.Rule;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Lombok builds equals, hashCode and toString from every instance field, so adding a field changes
 * equality and the printed form.
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class DispatcherDspCacheVO implements Serializable {

    /**
     * Java serialization fills fields that are missing from older serialized data with their
     * default values.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private String positionId;
    private Long strategyId;
    private Long configId;
    private Integer frequency;

    private Long dspId;
    private String dspPosid;
    private String dspAppid;
    /**
     * This is a primitive int, so it defaults to 0, while the Integer fields default to null.
     */
    private int priority;
    private Integer returnPriority;
    private Integer avgType;
    private BigDecimal dspAvgPrice;
    private BigDecimal dspBasePrice;
    private String appPackageName;
    private BigDecimal profitMargin;
    private Integer maxExposure;
    private String mediaSettle;
    /**
     * This is a primitive byte and defaults to 0 when unset.
     */
    private byte opened;

    private Rule installedAppDirect;
    private Rule mediaAppDirect;
    private Rule mediaIdDirect;
    private Rule mediaTagIdDirect;
    /**
     * Generated equality compares these lists by their elements.
     */
    private List<Long> creativeIdList;
    private List<String> creativeReviewIdList;
    private List<DispatcherDspPosPriceConfigVO> dispatcherDspPosPriceConfigVOS;

    private Rule crowdPackageOrientation;
    private Rule citys;
    //定向次数 频次控制

    private Rule frequencys;


    private Rule deviceInfo;

    private BigDecimal probe;
    private Integer chopQuantitySwitch;
    private BigDecimal basePriceCoefficient;
    private Integer cpcControl;
    private BigDecimal cpcUpperLimit;
    private BigDecimal profitMarginBottom;
    private BigDecimal projectBiddingCoefficient;
    private BigDecimal projectDiscount;
    private Date projectTime;



}
