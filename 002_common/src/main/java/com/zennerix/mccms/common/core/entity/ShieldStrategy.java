/*
 * A named blocking strategy listing keywords, an Android package name and an iOS id to shield from
 * ads; positions attach to it through PositionShieldStrategyRef.shieldStrategyId.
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
 * 应用屏蔽广告的策略
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class ShieldStrategy extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key, the value stored in shieldStrategyId.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 策略名称 */
    private String strategyName;

    /** 屏蔽词 */
    private String shieldKeyword;

    /** 安卓包 */
    private String androidPackageName;

    /** ios ID */
    private String iosId;
}
