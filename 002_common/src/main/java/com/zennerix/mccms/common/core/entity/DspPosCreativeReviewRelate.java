/*
 * Join row linking one position DSP config (position_dsp_pos.id), the position id and a
 * CreativeReview id, with isOpen 0 or 1 switching the link off or on. creativeReviewId is a String
 * because CreativeReview ids are assigned on input, not generated.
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
 * 广告位DSP配置与审核创意的关联
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class DspPosCreativeReviewRelate extends BaseEntity {

    /**
     * Fixed serial version for the entity.
     */
    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 广告位DSP配置ID(position_dsp_pos.id) */
    private Long dspPosId;

    /** 广告位ID */
    private String positionId;

    /** 审核创意ID */
    private String creativeReviewId;

    /** 是否启用 0否 1是 */
    private Integer isOpen;
}
