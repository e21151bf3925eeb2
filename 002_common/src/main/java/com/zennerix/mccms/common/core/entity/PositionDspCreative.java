/*
 * A creative that a DSP pushed to an ad position, holding the DSP's own position id, position name
 * and app name next to the internal mjCode and mjName they were matched to. positionScene is 1 for
 * splash, 2 for interstitial and 3 for feed. It keeps the final operator audit status, the refusal
 * remark, the audit time and pushTime, the latest push. creativeId refers to dsp_creative.id.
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
 * DSP推送到广告位的创意及其终审（运营审核）
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionDspCreative extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key, separate from the DSP creative id.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** DSP创意ID(dsp_creative.id) */
    private Long creativeId;

    /** DSP给的广告位ID */
    private String positionId;

    /** DSP给的广告位名称 */
    private String positionName;

    /** 广告位场景 1-开屏 2-插屏 3-信息流 */
    private Integer positionScene;

    /** DSP给的AppName */
    private String appName;

    /** 系统内匹配的appCode */
    private String mjCode;

    /** 系统内匹配的appName */
    private String mjName;

    /** 终审状态 PositionDspCreativeEnum.AuditStatus */
    private Integer auditStatus;

    /** 终审备注（拒绝原因） */
    private String remark;

    /** 终审时间 */
    private Date auditTime;

    /** 最近推送时间 */
    private Date pushTime;
}
