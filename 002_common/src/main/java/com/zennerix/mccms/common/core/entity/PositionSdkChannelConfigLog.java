/*
 * Snapshot of one SDK channel setting for a position, written for each saved config and keyed by
 * date (a yyyy-MM-dd string). It holds the channel type, the channel's application and position
 * ids, priority sort, status, and average, minimum and maximum CPM as BigDecimal, so price values
 * keep exact decimals. It has no timestamps of its own beyond datetime.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 广告位SDK渠道配置日志（按日记录每次保存的渠道配置）
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionSdkChannelConfigLog extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 广告位ID */
    private String positionId;

    /** 日期 yyyy-MM-dd */
    private String datetime;

    /** 渠道类型 */
    private String channelType;

    /** 渠道应用ID */
    private String channelApplicationId;

    /** 渠道广告位ID */
    private String channelPositionId;

    /** 优先级 */
    private Integer sort;

    /** 状态 */
    private Integer status;

    /** 平均价格 */
    private BigDecimal avgCpm;

    /** 最小价格 */
    private BigDecimal minCpm;

    /** 最大价格 */
    private BigDecimal maxCpm;
}
