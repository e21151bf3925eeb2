/*
 * Holds the regulation settings for one ad position that are synced to the algorithm side: DSP id,
 * position id and type, settlement mode and settlement amount. It keeps no AdvertPoint id, only
 * the same dspId and positionId values, and it has its own timestamps.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 广告平台端点同步到算法的调控配置
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class AdvertPointCalcConfig extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Generated by the database on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * DSP平台ID
     */
    private Long dspId;

    /**
     * 广告位ID
     */
    private String positionId;

    /**
     * 广告位类型
     */
    private Integer positionType;

    /**
     * 结算方式
     */
    private Integer settleType;

    /**
     * 结算配置
     */
    private BigDecimal settleConfig;

    /**
     * No fill strategy is declared here, so the writer sets both times.
     */
    private Date createTime;

    private Date modifyTime;
}
