/*
 * Replacement creative used by the ADX, typed as image (1) or video (2), with a name, title, text
 * and source. It has three media slots, icon, image and video, and each is described by URL, MD5,
 * format, a size string and a size in KB. Video also carries a duration and a bitrate.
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

/**
 * <p>
 * ADX替换创意
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class AdxReplaceCreative extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * Display name of the creative, separate from the title shown in the ad.
     */
    private String name;

    /**
     * 创意类型：1-图片，2-视频
     */
    private Integer type;

    private String title;

    private String content;

    private String source;

    private String iconUrl;

    private String iconMd5;

    private String iconFormat;

    private String iconSize;

    /**
     * KB sizes are BigDecimal so fractional kilobytes keep their exact value.
     */
    private BigDecimal iconKb;

    private String imageUrl;

    private String imageMd5;

    private String imageFormat;

    private String imageSize;

    private BigDecimal imageKb;

    /**
     * The video slot sits beside the duration and bitrate fields that describe the same file.
     */
    private String videoUrl;

    private String videoMd5;

    private String videoFormat;

    private String videoSize;

    private BigDecimal videoKb;

    /**
     * 视频时长
     */
    private Integer videoTime;

    /**
     * 视频码率
     */
    private Integer videoCodeRate;
}
