/*
 * Daily totals for one developer, summed from position income: delivery, exposure, click and
 * activation counts, then total income split into bxmPreIncome, developer pre-income, assigned
 * income and published income. datetime is a String, not a Date. status uses 0, 2, 3 and 4 as
 * listed; no meaning is given for 1. mjAlreadyPublish is a separate flag for the media-side
 * publish step.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 开发者每日收益（广告位收益按开发者汇总）
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class DeveloperIncome extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key; one row per developer per date is implied by the fields, not
     * enforced here.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 日期 */
    private String datetime;

    /** 开发者ID */
    private Long developerId;

    /** 投放量 */
    private Long totalSend;

    /** 曝光 */
    private Long totalOpen;

    /** 点击 */
    private Long totalClick;

    /** 激活注册数 */
    private Long indexUv;

    /** 总收入 */
    private BigDecimal totalIncome;

    /** 平台预收 */
    private BigDecimal bxmPreIncome;

    /** 开发者预收 */
    private BigDecimal developerPreIncome;

    /** 开发者分配收入 */
    private BigDecimal developerAssignIncome;

    /** 开发者发布收入 */
    private BigDecimal developerPublishIncome;

    /** 媒介是否已发布 */
    private Integer mjAlreadyPublish;

    /** 状态：0未发布 2已发布 3部分已发布 4未发布（未达标） */
    private Integer status;

    /**
     * Free text, kept apart from the status code.
     */
    private String remark;

    private String createUser;

    private Date createTime;

    /**
     * The modify fields are set by the writer; no fill strategy is declared.
     */
    private String modifyUser;

    private Date modifyTime;
}
