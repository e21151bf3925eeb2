/*
 * Entry creative used for DSP delivery on a position, either added by hand (creativeSource 1, tied
 * to positionId) or taken from the material library (2). It holds icon, title, text, picture,
 * cover and video, image width and height, file size, format and MD5, an animation style with its
 * picture, an on/off switch, and tags as one comma-separated string, so "a,b" stands for two tags.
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
 * 代投入口广告创意：广告位手动添加的入口素材和素材库图片
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class SceneDspEntranceCreative extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 广告位ID（手动添加的入口素材） */
    private String positionId;

    private Integer positionType;

    /**
     * Description text stored next to the numeric positionType.
     */
    private String positionTypeDesc;

    /** 素材名称 */
    private String creativeName;

    private String creativeIcon;

    private String creativeTitle;

    private String creativeContent;

    /**
     * Picture, cover and video are separate fields, so one row can hold any mix of them.
     */
    private String creativePicture;

    private String creativeCover;

    private String creativeVideo;

    /** 开关 */
    private Integer opened;

    /** 来源：1手动添加 2素材库 */
    private Integer creativeSource;

    /** 标签，逗号分隔 */
    private String tags;

    /** 图片宽 */
    private Integer width;

    /** 图片高 */
    private Integer height;

    /** 文件大小 */
    private Long fileSize;

    /** 文件格式 */
    private String fileFormat;

    /**
     * MD5 of the file, kept with fileSize and fileFormat.
     */
    private String md5;

    /** 动画样式 */
    private Integer animationStyle;

    /** 动画图片 */
    private String animationPicture;

    /**
     * Creator and modifier fields are set by the writer.
     */
    private String createUser;

    private Date createTime;

    private String modifyUser;

    private Date modifyTime;
}
