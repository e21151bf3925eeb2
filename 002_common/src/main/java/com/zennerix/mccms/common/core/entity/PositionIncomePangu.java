/*
 * Maps one row of a per-channel income record onto a MyBatis-Plus entity. Lombok generates the
 * accessors, and each setter returns the object so calls can be chained. Equality also takes in
 * the inherited fields. The string constants give the snake_case column names for building query
 * conditions.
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

/**
 * <p>
 * 收益_媒体推广收益
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionIncomePangu extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database's auto-increment on insert, so the object does
     * not supply one.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private Long positionIncomeId;

    private String datetime;

    private Long totalOpen;

    private Long totalClick;

    /**
     * BigDecimal keeps the income amount exact, free of binary floating-point rounding.
     */
    private BigDecimal totalIncome;

    private Long indexUv;

    private String channelName;

    public static final String ID = "id";

    public static final String POSITION_INCOME_ID = "position_income_id";

    public static final String DATETIME = "datetime";

    public static final String TOTAL_OPEN = "total_open";

    public static final String TOTAL_CLICK = "total_click";

    public static final String TOTAL_INCOME = "total_income";

    public static final String INDEX_UV = "index_uv";

    public static final String CHANNEL_NAME = "channel_name";

}
