/*
 * Holds one developer's bill for one month as returned to callers: identity, amounts, deduction
 * log, status, owning manager and invoice attachment. Amounts are BigDecimal, and every field has
 * a Lombok getter and a setter that stores its argument without checks.
 */
package com.zennerix.mccms.common.model.income;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Generated equals and hashCode compare every declared field, id included, and BigDecimal equality
 * is scale-sensitive, so bills holding 10.0 and 10.00 as totalConsume are not equal.
 */
@ToString
@EqualsAndHashCode
public class DeveloperBillVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @Getter
    private Long id;

    /**
     * 月份
     */
    @Getter
    private String month;

    /**
     * 开发者ID
     */
    @Getter
    private Long developerId;

    /**
     * 开发者名称
     */
    @Getter
    private String developerName;

    /**
     * 商务类型
     */
    @Getter
    private Integer businessType = 1;

    /**
     * 总消耗
     */
    @Getter
    private BigDecimal totalConsume;

    /**
     * 开发者收益
     */
    @Getter
    private BigDecimal developerIncome;

    /**
     * 提现金额
     */
    @Getter
    private BigDecimal cashMoney;

    /**
     * 账期内所有扣款项列表
     */
    @Getter
    private String deductionLog;

    /**
     * 账单状态
     */
    @Getter
    private Integer status;

    /**
     * 所属媒介经理
     */
    @Getter
    private String mj;

    /**
     * 区域类型
     */
    @Getter
    private Integer areaType;

    /**
     * 发票附件
     */
    @Getter
    private String invoiceImg;

    public void setId(Long id) {
        this.id = id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDeveloperId(Long developerId) {
        this.developerId = developerId;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    /**
     * Replaces the default of 1 that each new instance starts with; passing null leaves the field
     * null rather than restoring 1.
     */
    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    /**
     * Stores the value with no rounding or scale change, so the scale given here is what equals
     * and toString see.
     */
    public void setTotalConsume(BigDecimal totalConsume) {
        this.totalConsume = totalConsume;
    }

    public void setDeveloperIncome(BigDecimal developerIncome) {
        this.developerIncome = developerIncome;
    }

    public void setCashMoney(BigDecimal cashMoney) {
        this.cashMoney = cashMoney;
    }

    /**
     * Takes the whole deduction list as one string; this class neither builds nor parses its
     * format.
     */
    public void setDeductionLog(String deductionLog) {
        this.deductionLog = deductionLog;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }

    public void setAreaType(Integer areaType) {
        this.areaType = areaType;
    }

    public void setInvoiceImg(String invoiceImg) {
        this.invoiceImg = invoiceImg;
    }
}
