/*
 * A creative pre-reviewed by the media side, holding its title, material type and image or video
 * URL. Its String id uses IdType.INPUT, so the inserting code must set it; the database does not
 * generate it. DspPosCreativeReviewRelate stores that same String in creativeReviewId.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 媒体预审的创意
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class CreativeReview extends BaseEntity {

    /**
     * Fixed serial version for the entity.
     */
    private static final long serialVersionUID = 1L;

    /** 审核创意ID */
    @TableId(value = "id", type = IdType.INPUT)
    private String id;

    /** 标题 */
    private String title;

    /** 素材类型 CreativeReviewEnum.Type */
    private Integer type;

    /** 图片地址 */
    private String imgUrl;

    /** 视频地址 */
    private String videoUrl;
}
