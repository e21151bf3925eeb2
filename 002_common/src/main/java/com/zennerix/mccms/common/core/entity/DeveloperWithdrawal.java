/*
 * Holds one developer withdrawal record as a MyBatis-Plus entity: company, licence and bank
 * details, the settlement month, the cash amount, the monthly share income, a status and audit
 * fields. The id uses IdType.AUTO, so the database assigns it on insert. The string constants at
 * the end name the snake_case column for each field.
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
 * Lombok generates accessors; with chain = true each setter returns this, so calls can be chained.
 * Equality and hash code also include BaseEntity's fields, while toString lists only this class's
 * fields.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class DeveloperWithdrawal extends BaseEntity {

	/**
	 * Fixed serialization version for the Serializable contract.
	 */
	private static final long serialVersionUID = 1L;

	/*** *** *** *** *** *** *** *** *** *** *** 主  键  *** *** *** *** *** *** *** *** *** *** ***/

	@TableId(value = "id", type = IdType.AUTO)
	private Long id;

	/**
	 * 开发者主键
	 */
	private Long developerId;
	/**
	 * 开发者名称
	 */
	private String developerName;
	/**
	 * 公司名称
	 */
	private String companyName;
	/**
	 * 营业执照
	 */
	private String licenseNo;
	/**
	 * 营业执照照片URL
	 */
	private String licensePicUrl;
	/**
	 * 开户许可证照片URL
	 */
	private String openingPermitPicUrl;
	/**
	 * 银行信息
	 */
	private String bankInfo;
	/**
	 * 提现文件URL
	 */
	private String withdrawalInfo;
	/**
	 * 提现时间
	 */
	private Date withdrawalTime;
	/**
	 * 公司名称、营业执照号码、银行许可证号码
	 */
	private String companyInfo;
	/**
	 * 提现状态
	 */
	private Integer status;
	/**
	 * 创建人
	 */
	private String createUser;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 最后一次操作人
	 */
	private String modifyUser;
	/**
	 * 最后一次操作时间
	 */
	private Date modifyTime;
    /** 结算日期 */
    private String month;
    /** 提现金额 */
    private BigDecimal cashMoney;
    
    /** 开发者月分成金额 */
	private BigDecimal developerIncome;

	/**
	 * Column names for code that builds queries by column string rather than by field. Each value
	 * is the field name in snake_case, for example cashMoney becomes cash_money.
	 */
	public static final String CASH_MONEY = "cash_money";
	public static final String DEVELOPER_INCOME = "developer_income";
	public static final String COMPANY_INFO = "company_info";
	public static final String MONTH = "month";
	public static final String ID = "id";
	public static final String DEVELOPER_ID = "developer_id";
	public static final String DEVELOPER_NAME = "developer_name";
	public static final String COMPANY_NAME = "company_name";
	public static final String LICENSE_NO = "license_no";
	public static final String LICENSE_PIC_URL = "license_pic_url";
	public static final String OPENING_PERMIT_PIC_URL = "opening_permit_pic_url";
	public static final String BANK_INFO = "bank_info";
	public static final String WITHDRAWAL_INFO = "withdrawal_info";
	public static final String WITHDRAWAL_TIME = "withdrawal_time";
	public static final String STATUS = "status";
	public static final String CREATE_USER = "create_user";
	public static final String CREATE_TIME = "create_time";
	public static final String MODIFY_USER = "modify_user";
	public static final String MODIFY_TIME = "modify_time";

}
