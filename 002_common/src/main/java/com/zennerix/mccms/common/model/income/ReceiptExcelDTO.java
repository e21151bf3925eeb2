/*
 * Holds one row of receipt data for spreadsheet transfer. Each field carries an EasyPOI @Excel
 * name, and that name, not the field name, is the column header, so mjName sits under 商业化运营 and
 * invoiceType under 开票类型.
 */
package com.zennerix.mccms.common.model.income;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.zennerix.mccms.common.model.BaseEntity;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Chained setters return this, so calls like setMonth(m).setBdName(b) can be strung together, and
 * equals and hashCode also compare the fields of BaseEntity.
 */
@Data
@Accessors(chain = true)
@ToString
@EqualsAndHashCode(callSuper = true)
public class ReceiptExcelDTO extends BaseEntity {
    /**
     * Fixed version number for Java serialization of this row type.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 公司主体
     */
    @Excel(name = "公司主体")
    private String companyName;

    /**
     * 公司主体类型
     */
    @Excel(name = "公司类型")
    private String companyType;

    /**
     * 公司业务
     */
    @Excel(name = "业务")
    private String business;

    /**
     * 财务类型
     */
    @Excel(name = "财务类型")
    private String financialType;

    /**
     * 发票类型
     */
    @Excel(name = "开票类型")
    private String invoiceType;

    /**
     * 月份
     */
    @Excel(name = "月份")
    private String month;

    /**
     * 变现猫预估收益
     */
    @Excel(name = "变现猫预估收益")
    private BigDecimal bxmPreIncome;

    /**
     * 媒介负责人
     */
    @Excel(name = "商业化运营")
    private String mjName;
    /**
     * BD负责人
     */
    @Excel(name = "BD")
    private String bdName;

}
