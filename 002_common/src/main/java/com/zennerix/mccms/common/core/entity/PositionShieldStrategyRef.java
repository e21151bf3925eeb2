/*
 * Join row attaching a ShieldStrategy to an ad position for one-click blocking; it stores only the
 * two ids plus who created the link and when.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 入口(广告位)一键屏蔽关联
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionShieldStrategyRef extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 广告位ID */
    private String positionId;

    /** 屏蔽策略ID */
    private Long shieldStrategyId;

    /**
     * Only creation is recorded; the class has no modify fields.
     */
    private String createUser;

    private Date createTime;
}
