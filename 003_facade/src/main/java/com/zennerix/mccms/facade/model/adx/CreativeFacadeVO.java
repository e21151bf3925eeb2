/*
 * Holds the same creative fields as CreativeFacadeDTO plus a push time; Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.zennerix.mccms.facade.model.adx;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Without a declared serialVersionUID, serialization computes one from the class structure, so
 * adding or renaming fields alters it.
 */
@Data
public class CreativeFacadeVO implements Serializable {

    /**
     * dsp的ID
     */
    private Long dspId;
    /**
     * dsp自己的创意crtid
     */
    private String dspCrtid;
    /**
     * DSP那边的广告主id
     */
    private String dspAdvtid;
    /**
     * 创意类型
     */
    private Integer type;
    /**
     * 应用编号(冗余)
     */
    private String appId;
    /**
     * 创意标题(冗余)
     */
    private String creativeTitle;
    /**
     * 创意描述(冗余)
     */
    private String creativeContent;
    /**
     * 创意动作标题(冗余)
     */
    private String creativeActionText;
    /**
     * 创意图片地址(冗余)
     */
    private String creativePicture;
    /**
     * 创意视频地址(冗余)
     */
    private String creativeVideo;
    /**
     * 跳转链接(冗余)
     */
    private String jumpUrl;
    /**
     * DEEP_LINK地址
     */
    private String deepLinkUrl;
    /**
     * 推送时间
     */
    private Date pushTime;
}
