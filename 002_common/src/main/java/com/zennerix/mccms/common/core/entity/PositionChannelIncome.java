/*
 * Maps one row of per-ad-position, per-SDK-channel income statistics to a MyBatis-Plus entity,
 * carrying impression and click counts, total income, the share value and the resulting platform
 * and developer income amounts. Lombok generates the accessors, chained setters, equals, hashCode
 * and toString. The string constants give the database column name for each field, so queries can
 * refer to columns without writing the names inline.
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
 * Chained setters return this, so a row can be filled as new
 * PositionChannelIncome().setAppId(1L).setPositionId("p1"); callSuper = true makes equals and
 * hashCode also compare the BaseEntity state.
 */
@Data
@Accessors(chain = true)
@ToString
@EqualsAndHashCode(callSuper = true)
public class PositionChannelIncome extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * 主键ID
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 唯一标识
     */
    private String dataId;
    /**
     * 统计日期
     */
    private String datetime;
    /**
     * 权益方ID
     */
    private Long developerId;
    /**
     * 应用ID
     */
    private Long appId;
    /**
     * 广告位ID
     */
    private String positionId;
    /**
     * SDK渠道类型
     */
    private String sdkChannelType;
    /**
     * 展示量
     */
    private Long totalOpen;
    /**
     * 点击量
     */
    private Long totalClick;
    /**
     * 总收入
     */
    private BigDecimal totalIncome;
    /**
     * 分成
     */
    private BigDecimal divideInto;
    /**
     * 平台收入
     */
    private BigDecimal bxmIncome;
    /**
     * 权益方收入
     */
    private BigDecimal developerIncome;
    /**
     * 创建人标识
     */
    private String createUser;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改人标识
     */
    private String modifyUser;
    /**
     * 修改时间
     */
    private Date modifyTime;

    /**
     * Each constant holds the snake_case column name of the camelCase field above, e.g.
     * DEVELOPER_INCOME is developer_income; renaming a column means updating its constant too.
     */
    public final static String ID = "id";
    public final static String DATETIME = "datetime";
    public final static String DATA_ID = "data_id";
    public final static String DEVELOPER_ID = "developer_id";
    public final static String APP_ID = "app_id";
    public final static String POSITION_ID = "position_id";
    public final static String SDK_CHANNEL_TYPE = "sdk_channel_type";
    public final static String TOTAL_OPEN = "total_open";
    public final static String TOTAL_CLICK = "total_click";
    public final static String TOTAL_INCOME = "total_income";
    public final static String DIVIDE_INTO = "divide_into";
    public final static String BXM_INCOME = "bxm_income";
    public final static String DEVELOPER_INCOME = "developer_income";
    public final static String CREATE_USER = "create_user";
    public final static String CREATE_TIME = "create_time";
    public final static String MODIFY_USER = "modify_user";
    public final static String MODIFY_TIME = "modify_time";
}
