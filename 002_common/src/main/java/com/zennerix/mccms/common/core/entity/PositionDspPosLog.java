/*
 * Audit entry for one change to a position's DSP config: position, strategy id, DSP id and name,
 * log type, the bucket range as text, and the IP, account and time of the change. content packs
 * several changes into one string joined by |, so "a|b" records two changes.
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
 * 广告位DSP配置修改日志
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionDspPosLog extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private String positionId;

    /** 广告位配置策略ID */
    private Long strategyId;

    private Long dspId;

    private String dspName;

    /** 日志类型 */
    private Integer logType;

    /** 修改内容，多条以|分隔 */
    private String content;

    /** 用户分桶区间 */
    private String bucket;

    /**
     * IP and account identify where and by whom the change was made.
     */
    private String ip;

    private String account;

    /** 修改时间 */
    private Date time;
}
