/*
 * Per-position switch for feed entry optimisation: one position id and a status, 0 off and 1 on.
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
 * 入口信息流优化设置(位置-DSP广告-优化设置)
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionDspOptimization extends BaseEntity {

    /**
     * Fixed serial version for the entity.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 广告位ID */
    private String positionId;

    /** 优化状态 0关闭 1开启 */
    private Integer status;
}
