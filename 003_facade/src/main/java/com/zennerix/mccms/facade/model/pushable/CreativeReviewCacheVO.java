/*
 * Serializable cache entry for a media pre-reviewed creative, keyed by a string ID and carrying
 * its title, material type and image or video URL, with Lombok accessors.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * @Description 媒体预审创意缓存信息
 **/
@Data
@ToString
public class CreativeReviewCacheVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 审核创意ID */
    private String id;
    /** 标题 */
    private String title;
    /** 素材类型 */
    private Integer type;
    /** 图片地址 */
    private String imgUrl;
    /** 视频地址 */
    private String videoUrl;
}
