/*
 * Describes one exported spreadsheet row of per-channel position income, with EasyPOI mapping each
 * annotated field to a column headed by its Excel name. Lombok supplies chained setters and
 * equality that also compares the BaseEntity fields.
 */
package com.zennerix.mccms.common.model.income;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.zennerix.mccms.common.model.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @Description 渠道导出用户收益model
 **/
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class PositionChannelIncomeExcelDTO extends BaseEntity {

    private static final long serialVersionUID = 1L;


    /**
     * A Date here, unlike the String date in the list row, so EasyPOI writes it as a date cell.
     */
    @Excel(name = "日期") private Date datetime;


    @Excel(name = "广告位ID") private String positionId;


    @Excel(name = "渠道") private String sdkChannelType;


    @Excel(name = "总曝光") private Long totalOpen;


    @Excel(name = "总点击") private Long totalClick;


    @Excel(name = "总收益") private BigDecimal totalIncome;


    /**
     * The replace entry follows EasyPOI's "text_value" form, mapping between the cell text and the
     * stored value.
     */
    @Excel(name = "分成比例", replace ={"%_"}) private BigDecimal divideInto;

}
