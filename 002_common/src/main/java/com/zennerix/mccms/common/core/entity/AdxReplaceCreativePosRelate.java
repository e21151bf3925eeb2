/*
 * Maps a row of adx_replace_creative_pos_relate through MyBatis-Plus. Each row records whether a
 * creative is switched on at a built-in DSP position, and carries a soft-delete flag. Lombok
 * supplies accessors, a builder and both constructors; since isOpen and isDelete are Boolean
 * wrappers, their getters may return null.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * ADX融合-不圈量-开启状态关联表
 * </p>
 *
 */
@TableName("adx_replace_creative_pos_relate")
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@SuppressWarnings("ALL")
public class AdxReplaceCreativePosRelate implements Serializable {

    /**
     * Marked as not a column, so the serialization constant is never mapped to the table.
     */
    @TableField(exist = false)
    private static final long serialVersionUID = 1L;

	/**
	 * Left null on a new row; the database assigns it on insert.
	 */
	@TableId(type = IdType.AUTO)
	private Long id;
    /**
     * 创建时间
     */
	private Date createTime;
    /**
     * 修改时间
     */
	private Date modifiedTime;
    /**
     * 创意id
     */
	private Long creativeId;
    /**
     * 位置(内置dsp)
     */
	private Long positionDspPosId;
    /**
     * 创意开启状态:0-关闭, 1-开启
     */
	private Boolean isOpen;
    /**
     * 是否刪除:0-未刪除, 1-刪除
     */
	private Boolean isDelete;
}
