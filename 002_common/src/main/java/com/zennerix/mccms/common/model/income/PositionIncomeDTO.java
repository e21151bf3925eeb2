/*
 * Edits one position income row. Only the ID is required; opens, clicks, total income, assigned
 * income and remark may be left null.
 */
package com.zennerix.mccms.common.model.income;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

/**
 * 修改广告位收益
 */
@Data
public class PositionIncomeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotNull(message = "ID不能为空！")
    private Long id;

    /** 曝光 */
    private Long totalOpen;

    /** 点击 */
    private Long totalClick;

    /** 当前合作位置总收入 */
    private BigDecimal totalIncome;

    /** 合作位置分配收入 */
    private BigDecimal positionAssignIncome;

    /** 备注 */
    private String remark;
}
