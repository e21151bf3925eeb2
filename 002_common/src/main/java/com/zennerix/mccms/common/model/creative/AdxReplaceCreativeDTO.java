/*
 * Input for adding or updating a replacement creative. Its type chooses image or video; icon and
 * image use the general creative info type, and video uses its own.
 */
package com.zennerix.mccms.common.model.creative;

import java.io.Serializable;

import lombok.Data;

/**
 * 替换创意新增、修改
 */
@Data
public class AdxReplaceCreativeDTO implements Serializable {
    private Long id;
    private String name;
    /**
     * 创意类型：1-图片，2-视频
     */
    private Integer type;
    private String title;
    private String content;
    private String source;
    private AdxGeneralCreativeInfoVO icon;
    private AdxGeneralCreativeInfoVO image;
    private AdxVideoCreativeInfoVO video;
}
