/*
 * Reconciliation and payment-receipt record for one company entity and month (a yyyy-MM string),
 * with company, business, financial and invoice types. It compares bxmPreIncome against the income
 * on the statement and stores a URL to the receipt document, the media and BD owners, and a
 * status. STATUS_WAIT (0) is the only status named here, meaning not yet paid.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 回执单（对账、回款）信息
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class Receipt extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /** 未回款 */
    public static final int STATUS_WAIT = 0;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 公司主体 */
    private String companyName;

    /** 公司主体类型 */
    private String companyType;

    /** 公司业务 */
    private String business;

    /** 财务类型 */
    private String financialType;

    /** 发票类型 */
    private String invoiceType;

    /** 月份 yyyy-MM */
    private String month;

    /** 变现猫预估收益 */
    private BigDecimal bxmPreIncome;

    /** 对账单实际收益 */
    private BigDecimal statementIncome;

    /** 回执单地址 */
    private String detailUrl;

    /** 媒介负责人 */
    private String mjName;

    /** BD负责人 */
    private String bdName;

    /** 状态 */
    private Integer status;

    /**
     * Creator and modifier fields are set by the writer.
     */
    private String createUser;

    private Date createTime;

    private String modifyUser;

    private Date modifyTime;
}
