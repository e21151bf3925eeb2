/*
 * Holds the filters for a company income query, where validation rejects a null, empty or
 * whitespace-only datetime with the message shown, while the keyword, operator, BD and area
 * filters may stay null.
 */
package com.zennerix.mccms.common.model.income;

import com.zennerix.mccms.common.model.BaseEntity;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class CompanyIncomeQueryDTO extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "日期不能为空")
    private String datetime; // 日期

    private String developerKeyword; // 开发者名称模糊查找
    private String mj; // 商业化运营
    private String bd; // BD
    private Integer areaType; // 区域
}
