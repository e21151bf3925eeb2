/*
 * Change log for one position-income row on one date. It records the income row id, the position,
 * the modify mode (values from CommonConstant.PositionIncomeModifyMode), and content that is
 * appended to rather than replaced. Creator and modifier fields carry the audit trail.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.Date;

/**
 * <p>
 * 广告位收益变更日志
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionIncomeLog extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key, distinct from positionIncomeId, which points at the income row being
     * changed.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 广告位收益ID
     */
    private Long positionIncomeId;

    /**
     * 日期
     */
    private String datetime;

    /**
     * 广告位ID
     */
    private String positionId;

    /**
     * 修改方式 CommonConstant.PositionIncomeModifyMode
     */
    private String modifyMode;

    /**
     * 变更内容（追加）
     */
    private String content;

    /**
     * Creator and modifier fields are set by the writer; no fill strategy is declared.
     */
    private String createUser;

    private Date createTime;

    private String modifyUser;

    /**
     * Changes with each append to content, while createTime stays at the first entry.
     */
    private Date modifyTime;
}
