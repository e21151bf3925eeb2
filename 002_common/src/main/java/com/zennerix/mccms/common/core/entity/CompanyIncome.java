/*
 * Holds a developer's counts of sends, opens, clicks and opened-page UV for a datetime string,
 * plus total, split and pending income as exact BigDecimal amounts. Setters return the instance so
 * calls can be chained, and equality also compares the fields inherited from BaseEntity. The
 * string constants give each field's column name.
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

@Accessors(chain = true)
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class CompanyIncome extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Takes its column name from the ID constant declared below, which a static constant allows;
     * the database fills the value on insert.
     */
    @TableId(value = ID, type = IdType.AUTO)
    private Long id;

    private String datetime;

    private Long developerId;

    private Long totalSend;

    private Long totalOpen;

    private Long totalClick;

    private Long indexUv;

    private BigDecimal totalIncome;

    private BigDecimal divideIntoIncome;

    private BigDecimal pendingIncome;


    /**
     * Each name is its field's camelCase turned to underscores, e.g. developerId becomes
     * developer_id.
     */
    public static final String ID = "id";
    public static final String DATETIME = "datetime";
    public static final String DEVELOPER_ID = "developer_id";
    /** 总发量 */
    public static final String TOTAL_SEND = "total_send";
    /** 总展示 */
    public static final String TOTAL_OPEN = "total_open";
    /** 总点击 */
    public static final String TOTAL_CLICK = "total_click";
    /** 打开页uv */
    public static final String INDEX_UV = "index_uv";
    /** 总收益 */
    public static final String TOTAL_INCOME = "total_income";
    /** 分割后收益*/
    public static final String DIVIDE_INTO_INCOME = "divide_into_income";
    /** 待结算收益*/
    public static final String PENDING_INCOME = "pending_income";
}
