/*
 * MyBatis-Plus entity holding a position's calculation settings: cooperation type, split ratio,
 * bidding type, base price and an active date range. It also keeps the previously configured value
 * of each of these six settings in the old-prefixed fields, plus audit fields. The string
 * constants give the matching snake_case column names.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;

/**
 * Chained accessors make each generated setter return this, so setters can be chained; equality
 * and hash code also include the fields inherited from BaseEntity.
 */
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class PositionCalcConfig extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * The key maps to the id column with IdType.AUTO, so it stays null until the database assigns
     * an auto-increment value on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private String positionId;
    private Integer cooperationType;
    private BigDecimal divideInto;
    private Integer biddingType;
    private BigDecimal basePrice;
    /**
     * The dates carry no time of day, unlike the audit timestamps, which use java.util.Date.
     */
    private LocalDate startDate;
    private LocalDate endDate;
    /**
     * 上次配置的合作方式
     */
    private Integer oldCooperationType;
    /**
     * 上次配置的分成比例
     */
    private BigDecimal oldDivideInto;
    /**
     * 上次配置的竞价方式
     */
    private Integer oldBiddingType;
    /**
     * 上次配置的底价
     */
    private BigDecimal oldBasePrice;
    /**
     * 上次配置的开始日期
     */
    private LocalDate oldStartDate;
    /**
     * 上次配置的结束日期
     */
    private LocalDate oldEndDate;
    private String createUser;
    private Date createTime;
    private String modifyUser;
    private Date modifyTime;


    // 字段常量定义
    public static final String ID = "id";
    /**
     * Each constant must match its field's column name, so rename both together.
     */
    public static final String POSITION_ID = "position_id";
    public static final String COOPERATION_TYPE = "cooperation_type";
    public static final String DIVIDE_INTO = "divide_into";
    public static final String BIDDING_TYPE = "bidding_type";
    public static final String BASE_PRICE = "base_price";
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";
    public static final String OLD_COOPERATION_TYPE = "old_cooperation_type";
    public static final String OLD_DIVIDE_INTO = "old_divide_into";
    public static final String OLD_BIDDING_TYPE = "old_bidding_type";
    public static final String OLD_BASE_PRICE = "old_base_price";
    public static final String OLD_START_DATE = "old_start_date";
    public static final String OLD_END_DATE = "old_end_date";
    public static final String CREATE_USER = "create_user";
    public static final String CREATE_TIME = "create_time";
    public static final String MODIFY_USER = "modify_user";
    public static final String MODIFY_TIME = "modify_time";
}
