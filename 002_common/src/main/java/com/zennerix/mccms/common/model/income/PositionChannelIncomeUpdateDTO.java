/*
 * Edits one position channel income row. ID, total income and developer income must be non-null;
 * opens, clicks and the percentage split are optional.
 */
package com.zennerix.mccms.common.model.income;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

/**
 * 修改广告位渠道收益
 */
@Data
public class PositionChannelIncomeUpdateDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotNull(message = "ID不能为空！")
    private Long id;

    private Long totalOpen;

    private Long totalClick;

    @NotNull(message = "总收益不能为空！")
    private BigDecimal totalIncome;

    @NotNull(message = "开发者收益不能为空！")
    private BigDecimal developerIncome;

    /** 分成比例（%） */
    private BigDecimal divideInto;
}
