/*
 * Traffic split for an ad position by user bucket: users fall into buckets 0 to 99, and a config
 * named here covers the range from start to end. If both ends count, start 0 and end 49 take 50 of
 * the 100 buckets, which is half the traffic. Creator and modifier fields track who set it.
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
 * 广告位流量分配配置（用户分桶区间）
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionDspPosConfig extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 广告位ID */
    private String positionId;

    /** 配置名称 */
    private String name;

    /** 用户分桶区间开始(0-99) */
    private Integer start;

    /** 用户分桶区间结束(0-99) */
    private Integer end;

    /**
     * No fill strategy is declared, so callers set the audit fields.
     */
    private String createUser;

    private Date createTime;

    private String modifyUser;

    private Date modifyTime;
}
