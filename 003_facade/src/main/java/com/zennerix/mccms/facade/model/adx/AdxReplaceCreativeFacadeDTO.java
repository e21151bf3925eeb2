/*
 * Serializable carrier for an ADX replacement creative's name, type, text fields and media URLs,
 * with Lombok-generated accessors, equals and hashCode.
 */
package com.zennerix.mccms.facade.model.adx;

import lombok.Data;

import java.io.Serializable;

/**
 * ADX替换创意（推送给投放服务）
 */
@Data
public class AdxReplaceCreativeFacadeDTO implements Serializable {

    private Long id;

    private String name;

    /**
     * 创意类型：1-图片，2-视频
     */
    private Integer type;

    private String title;

    private String content;

    private String source;

    private String iconUrl;

    private String imageUrl;

    private String videoUrl;
}
