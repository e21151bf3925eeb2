/*
 * Holds one row of the channel income list: date, developer, app, position, exposure and click
 * totals, total income, split ratio and the resulting income amounts.
 */
package com.zennerix.mccms.common.model.income;

import com.zennerix.mccms.common.model.BaseEntity;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description 渠道用户收益model
 **/

@Data
public class PositionChannelIncomeListVO extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 日期 **/
    private String datetime;

    /** 开发者ID **/
    private Long developerId;

    /** 开发者名称 **/
    private String developerName;

    /** 应用Id **/
    private Long appId;

    /** 应用名称 **/
    private String appName;

    /** 广告位ID **/
    private String positionId;

    /** 广告位名称 **/
    private String positionName;

    /** 总曝光 **/
    private Long totalOpen;

    /** 总点击 **/
    private Long totalClick;

    /** 总收益 **/
    private BigDecimal totalIncome;

    /** 分成比例 **/
    private BigDecimal divideInto;

    /**
     * Stays in the row next to developerIncome and is included in the Lombok accessors and
     * equality.
     */
    private BigDecimal bxmIncome;

    /** 开发者收益 **/
    private BigDecimal developerIncome;

}
