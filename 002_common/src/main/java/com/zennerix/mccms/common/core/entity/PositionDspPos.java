/*
 * Entity that maps one MyBatis-Plus table row tying a media ad position to a DSP ad slot, with its
 * bidding, pricing, priority and on/off settings. Lombok generates the accessors, and the table
 * row is read and written through them. Fields marked exist = false are not columns, so they only
 * hold values set in memory and are neither saved nor loaded with the row. The string constants
 * give the snake_case column names of several persisted fields.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativePosRelateDTO;
import com.zennerix.mccms.common.model.creative.DspPosCreativeReviewRelateDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosPriceConfigDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Chain-style accessors make each setter return this, e.g. new
 * PositionDspPos().setDspId(1L).setOpened(1) yields the same object; callSuper = true makes equals
 * and hashCode also compare the BaseEntity fields, so two rows with equal fields here but
 * different inherited values are not equal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class PositionDspPos extends BaseEntity {

    /**
     * Fixed serialization version; changing it breaks reading instances serialized under the old
     * value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * FIXED, NOT_SET and FIXED_DISCOUNT are boxed Integer codes 0, 1 and 2; compare them with
     * equals, since == on Integer tests identity and only happens to work for these small values
     * through the Integer cache.
     */
    public static final Integer FIXED = 0;

    public static final Integer NOT_SET = 1;

    public static final Integer FIXED_DISCOUNT = 2;

    /**
     * IdType.AUTO leaves the key to the database's auto-increment, so id stays null before insert
     * and MyBatis-Plus writes the generated key back into this field afterwards.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 广告位配置策略ID
     */
    private Long strategyId;

    /**
     * 广告位id
     */
    private String positionId;

    /**
     * 配置ID
     */
    private Long configId;

    /**
     * 每渠道配置的条数
     */
    private Integer frequency;

    /**
     * DSP ID
     */
    private Long dspId;

    /**
     * DSP平台的广告位id
     */
    private String dspPosid;

    /**
     * DSP平台的媒体ID
     */
    private String dspAppid;

    /**
     * 渠道优先级（数值越大优先级越高）
     */
    private Integer priority;

    /**
     * 回传优先级 (设置0-9的数值，1为最高；此数值数字大的，则优先回传数字小的)
     */
    private Integer returnPriority;

    /**
     * 平均计算方式 0 按小时 1 按天
     */
    private Integer avgType;

    /**
     * DSP 平均竞价
     */
    private BigDecimal dspAvgPrice;

    /**
     *
     * DSP 限价
     */
    private BigDecimal dspBasePrice;

    /**
     * 媒体包名
     */
    private String appPackageName;

    /**
     * 利润率
     */
    private BigDecimal profitMargin;

    /**
     * 最大限量
     */
    private Integer maxExposure;

    /**
     * 媒体结算方式
     */
    private String mediaSettle;

    /**
     * 是否开启该渠道0：不启用1：启用
     */
    private Integer opened;

    /**
     * 是否开启拆分配量0:关 1：开
     */
    private Integer chopQuantitySwitch;

    /**
     * 底价系数
     */
    private BigDecimal basePriceCoefficient;

    /**
     * 备注
     */
    private String remark;

    /**
     * 竞价方式 下划线后数字，0-5 (0, 不设置;-1广告主项目;-2广告主出价; 1 dsp平均;2 dsp百分比;3起泡价*百分比;)
     */
    private Integer cpcControl;

    /**
     * CPC上限 百分比
     */
    private BigDecimal cpcUpperLimit;

    /**
     * 利润率下限
     */
    private BigDecimal profitMarginBottom;

    /**
     * 项目出价系数
     */
    private BigDecimal projectBiddingCoefficient;

    /**
     * 项目出价折扣
     */
    private BigDecimal projectDiscount;

    /**
     * 项目投放时间
     */
    private Date projectTime;

    /**
     * 创建人
     */
    private String createUser;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改人
     */
    private String modifyUser;

    /**
     * 修改时间
     */
    private Date modifyTime;

    /**
     * 已安装应用
     */
    @TableField(exist = false)
    private String installedAppDirect;

    /**
     * 媒体APP
     */
    @TableField(exist = false)
    private String mediaAppDirect;

    /**
     * 媒体ID
     */
    @TableField(exist = false)
    private String mediaIdDirect;

    /**
     * 替换创意与媒体广告位关联并启用状态
     */
    @TableField(exist = false)
    private List<AdxReplaceCreativePosRelateDTO> creativeRelate;

    /**
     * DSP平台广告位对应创意ID和本地审核创意ID关联信息
     */
    @TableField(exist = false)
    private List<DspPosCreativeReviewRelateDTO> creativeReviewPosRelate;


    /**
     * 底价放量/按小时配置
     */
    @TableField(exist = false)
    private List<PositionDspPosPriceConfigDTO> positionDspPosPriceConfigs;

    //大商务转化方式：1包含2不包含
    @TableField(exist = false)
    private String crowdPackageOrientation;
    //大商务城市
    @TableField(exist = false)
    private String citys;
    //大商务脉冲
    @TableField(exist = false)
    private String frequencys;

    /**
     * Like the other exist = false fields, deviceInfo is kept off the table and must be filled in
     * memory wherever it is needed.
     */
    @TableField(exist = false)
    private String deviceInfo;

    /**
     * probe has no exist = false, so unlike the fields just above it is a persisted column, named
     * by the PROBE constant below.
     */
    private BigDecimal probe;

    /**
     * Each constant is the snake_case column name of the field it follows in camelCase, e.g.
     * dspPosid becomes dsp_posid, which is the form needed for raw column names in query
     * conditions.
     */
    public static final String ID = "id";

    public static final String POSITION_ID = "position_id";

    public static final String CONFIG_ID = "config_id";

    public static final String FREQUENCY = "frequency";

    public static final String DSP_ID = "dsp_id";

    public static final String DSP_POSID = "dsp_posid";

    public static final String DSP_APPID = "dsp_appid";

    public static final String PRIORITY = "priority";

    public static final String RETURN_PRIORITY = "return_priority";

    public static final String DSP_AVG_PRICE = "dsp_avg_price";

    public static final String DSP_BASE_PRICE = "dsp_base_price";

    public static final String APP_PACKAGE_NAME = "app_package_name";

    public static final String PROFIT_MARGIN = "profit_margin";

    public static final String MAX_EXPOSURE = "max_exposure";

    public static final String MEDIA_SETTLE = "media_settle";

    public static final String OPENED = "opened";

    public static final String CREATE_USER = "create_user";

    public static final String CREATE_TIME = "create_time";

    public static final String MODIFY_USER = "modify_user";

    public static final String MODIFY_TIME = "modify_time";

    /**
     * Not every persisted field has a constant: strategyId, avgType, chopQuantitySwitch,
     * basePriceCoefficient, remark, cpcControl and the CPC, profit-floor and project fields lack
     * one, so their column names must be written out or a constant added here.
     */
    public static final String PROBE = "probe";
}
