/*
 * Holds one row of company income, returned as JSON and written out to Excel, where each field
 * with an @Excel name becomes a sheet column and developerId, totalClick and areaType stay off the
 * sheet, while the comments give the meaning of each column.
 */
package com.zennerix.mccms.common.model.income;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class CompanyIncomeVO implements Serializable {

    private static final long serialVersionUID = 8944078424186816604L;

    @JsonFormat(pattern = "yyyy-MM-dd")
    @Excel(name = "日期",orderNum = "0")
    private String datetime; // 日期
    @Excel(name = "开发者名称")
    private String developerName; // 开发者名称
    @Excel(name = "BD")
    private String bdName; // BD
    @Excel(name = "商业化运营")
    private String mjName; // 商业化运营

    private Long developerId;
    @Excel(name = "总请求量")
    private Long totalSend; // 总请求量
    @Excel(name = "总曝光量")
    private Long totalOpen; // 总曝光量
    private Long totalClick;
    @Excel(name = "总活动UV")
    private Long indexUv; // 总活动UV
    /**
     * The three amounts are BigDecimal, so the income values keep exact decimal digits in both the
     * JSON and the sheet.
     */
    @Excel(name = "变现猫总收益")
    private BigDecimal totalIncome; // 变现猫总收益
    @Excel(name = "分成收益")
    private BigDecimal divideIntoIncome; // 分成收益
    @Excel(name = "待收收益")
    private BigDecimal pendingIncome; // 待收收益
    private Integer areaType; // 区域
}
