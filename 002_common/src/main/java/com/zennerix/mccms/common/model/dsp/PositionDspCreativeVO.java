/*
 * Holds one ad creative reported by an upstream DSP: its content links, the DSP-side app and
 * position it came from, the in-system app it was matched to, and its latest push and audit
 * outcome.
 */
package com.zennerix.mccms.common.model.dsp;

import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * Lombok generates accessors, toString and equals/hashCode; callSuper = true makes equality also
 * compare the BaseEntity part, so two creatives with the same fields here but different base data
 * are not equal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PositionDspCreativeVO extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 素材ID
     */
    private Long id;

    /**
     * 素材类型
     */
    private Integer creativeType;

    /**
     * 跳转地址
     */
    private String jumpUrl;

    /**
     * 标题
     */
    private String creativeTitle;

    /**
     * 图片URL
     */
    private String creativePicture;

    /**
     * 视频URL
     */
    private String creativeVideo;

    /**
     * 上游dsp
     */
    private String dspName;

    /**
     * DSP给的AppName
     */
    private String appName;

    /**
     * DSP给的广告位ID
     */
    private String positionId;

    /**
     * DSP给的广告位名称
     */
    private String positionName;

    /**
     * 支持广告位竞标场景 1-开屏 2-插屏 3-信息流
     */
    private Integer positionScene;

    /**
     * 系统内匹配的appCode
     */
    private String mjCode;

    /**
     * 系统内匹配的appName
     */
    private String mjName;

    /**
     * 素材最近推送时间
     */
    private Date pushTime;

    /**
     * 素材审核时间
     */
    private Date opAuditTime;

    /**
     * 拒绝原因
     */
    private String opRemark;

    /**
     * 素材审核状态
     */
    private Integer opAuditStatus;
}
