/*
 * Maps one row of SDK round settings onto a MyBatis-Plus entity. Each row ties a position id to a
 * channel's type, application id and position id, along with a sort value, a status and three CPM
 * figures. Lombok generates chaining setters and an equality check that includes inherited fields.
 * The constants hold the matching snake_case column names for query wrappers.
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
 * 媒体_SDK轮次设置
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionSdkRoundsConfig extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * The key comes from the database's auto-increment on insert, not from the caller.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private Long sdkRoundsId;

    private String positionId;

    private String channelType;

    private String channelApplicationId;

    private String channelPositionId;

    private Integer sort;

    private Integer status;

    /**
     * The average, minimum and maximum CPM are BigDecimal, so these amounts stay exact decimals.
     */
    private BigDecimal avgCpm;

    private BigDecimal minCpm;

    private BigDecimal maxCpm;

    /**
     * Each constant spells its field's column in snake_case, so conditions such as eq(SORT, value)
     * name columns without repeated literals.
     */
    public static final String ID = "id";

    public static final String SDK_ROUNDS_ID = "sdk_rounds_id";

    public static final String POSITION_ID = "position_id";

    public static final String CHANNEL_TYPE = "channel_type";

    public static final String CHANNEL_APPLICATION_ID = "channel_application_id";

    public static final String CHANNEL_POSITION_ID = "channel_position_id";

    public static final String SORT = "sort";

    public static final String STATUS = "status";

    public static final String AVG_CPM = "avg_cpm";

    public static final String MIN_CPM = "min_cpm";

    public static final String MAX_CPM = "max_cpm";

}
