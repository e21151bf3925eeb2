/*
 * Holds one row of an uploaded income spreadsheet: easypoi fills each field from the column whose
 * header matches its @Excel name, and the chained setters return the object so that calls can be
 * strung together.
 */
package com.zennerix.mccms.common.model.dsp.upper;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.zennerix.mccms.common.model.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class UpperDspIncomeUploadExcelInfo extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @Excel(name = "日期")
    private Date datetime;

    @Excel(name = "平台ID")
    private String dspId;

    @Excel(name = "广告端广告位ID")
    private String positionId;

    @Excel(name = "曝光")
    private Integer openNum;

    @Excel(name = "点击")
    private Integer clickNum;

    /**
     * BigDecimal keeps the income at exact decimal digits instead of rounding it as a double
     * would.
     */
    @Excel(name = "收入")
    private BigDecimal income;

}
