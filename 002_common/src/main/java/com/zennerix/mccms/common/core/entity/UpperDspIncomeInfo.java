/*
 * Holds one day's upstream DSP income for a single endpoint app and ad position: impressions,
 * clicks, income, the endpoint's settlement type, and a flag for whether the row has been copied
 * into position income. The status field is marked exist = false, so MyBatis-Plus maps no column
 * for it, and it stays null unless something sets it after a query.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 上游DSP收益信息（按天、平台、端点广告位）
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class UpperDspIncomeInfo extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by database auto-increment when the row is inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 日期
     */
    private String datetime;

    /**
     * DSP平台ID
     */
    private Long dspId;

    /**
     * 端点应用ID
     */
    private String appId;

    /**
     * 端点广告位ID
     */
    private String positionId;

    /**
     * 曝光
     */
    private Integer openNum;

    /**
     * 点击
     */
    private Integer clickNum;

    /**
     * 收入
     */
    private BigDecimal income;

    /**
     * 结算方式（端点的结算方式）
     */
    private Integer settleType;

    /**
     * 同步到广告位收益的状态 0：未同步，1：已同步
     */
    private Integer syncStatus;

    /**
     * 与我方曝光数据的对比 1：差距在10%以内，0：否（查询时计算）
     */
    @TableField(exist = false)
    private Integer status;
}
