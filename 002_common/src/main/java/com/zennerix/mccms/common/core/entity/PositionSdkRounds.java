/*
 * One bidding round of a position's SDK flow: sort gives its order among rounds, with a timeout, a
 * maximum wait time and an on/off status (0 off, 1 on). No time unit is stated for timeout or
 * maxWaitTime.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 广告位SDK轮次
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionSdkRounds extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 广告位ID */
    private String positionId;

    /** 轮次顺序 */
    private Integer sort;

    /** 超时时间 */
    private Integer timeout;

    /** 最大等待时间 */
    private Integer maxWaitTime;

    /** 状态 0关闭 1开启 */
    private Integer status;
}
