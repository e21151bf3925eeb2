/*
 * Maps one developer's monthly bill row, with consume, income, cash and deduction amounts, a
 * status code and audit fields, to a table whose primary key is database-generated. The int
 * constants give the values the status field takes. The string constants name the snake_case
 * columns, for building column-based queries. New instances start with the defaults set on the
 * fields.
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
 * Lombok generates the accessors; with chain set, each setter returns this, so calls can be
 * chained. Equality and hashCode also include the BaseEntity fields.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class DeveloperBill extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * The scale is 1, so BigDecimal.equals sees this as unequal to BigDecimal.ZERO; compare
     * amounts with compareTo.
     */
    public static final BigDecimal INIT_INCOME = new BigDecimal("0.0");
    public static final int OTHER = -1;

    /**
     * These match the status codes documented on the status field, 0 to 5; a new bill starts at
     * UNCONFIRMED (0).
     */
    public static final int UNCONFIRMED = 0;
    public static final int BXM_CONFIRMED = 1;
    public static final int DEVELOPER_CONFIRMED = 2;
    public static final int WITHDRAWALING = 3;
    public static final int WITHDRAWAL_REFUSE = 4;
    public static final int WITHDRAWAL_ALREADY = 5;

    /**
     * 主键id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 月份
     */
    private String month;
    /**
     * 账户id
     */
    private Long developerId;
    /**
     * 业务类型
     */
    private Integer businessType = 1;
    /**
     * 投放消耗总额
     */
    private BigDecimal totalConsume;
    /**
     * 开发者收益(原始金额)
     */
    private BigDecimal developerIncome;
    /**
     * 实际提现金额
     */
    private BigDecimal cashMoney;
    /**
     * 扣头金额
     */
    private BigDecimal deductionMoney = INIT_INCOME;
    /**
     * 扣头记录
     */
    private String deductionLog = "";
    /**
     * 发票地址
     */
    private String invoiceImg;
    /**
     * 拒绝原因
     */
    private String refuseReason;
    /**
     * 创建用户
     */
    private String createUser = "admin";
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改人
     */
    private String  modifyUser;
    /**
     * 修改时间
     */
    private Date modifyTime;
    /**
     * 账单状态(0:未确认;1,BXM已确认;2开发者已确认,3申请提现,4:提现被拒绝 5:提现完成)
     */
    private Integer status = 0;


    /**
     * Each value is the snake_case form of a field name; invoiceImg and refuseReason have no
     * constant here.
     */
    public static final String ID = "id";
    public static final String MONTH = "month";
    public static final String DEVELOPER_ID = "developer_id";
    public static final String BUSINESS_TYPE = "business_type";
    public static final String TOTAL_CONSUME = "total_consume";
    public static final String DEVELOPER_INCOME = "developer_income";
    public static final String CASH_MONEY = "cash_money";
    public static final String DEDUCTION_MONEY = "deduction_money";
    public static final String DEDUCTION_LOG = "deduction_log";
    public static final String CREATE_USER = "create_user";
    public static final String CREATE_TIME = "create_time";
    public static final String MODIFY_USER = "modify_user";
    public static final String MODIFY_TIME = "modify_time";
    public static final String STATUS = "status";
}
