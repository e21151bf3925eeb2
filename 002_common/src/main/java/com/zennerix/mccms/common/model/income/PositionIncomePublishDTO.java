/*
 * Holds the inputs for publishing position income: a required income date plus optional status,
 * docking method, developer id list and area type filters.
 */
package com.zennerix.mccms.common.model.income;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * Only datetime is constrained; null, empty or whitespace fails bean validation.
 */
@Data
public class PositionIncomePublishDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 收益日期 */
    @NotBlank(message = "日期不能为空！")
    private String datetime;
    /** 状态 */
    private Integer status;
    /** 对接方式类型 */
    private Integer dockingMethodType;
    /** 开发者id集合 */
    private List<Long> developerIdList;
    /** 区域类型 */
    private Integer areaType;
}
