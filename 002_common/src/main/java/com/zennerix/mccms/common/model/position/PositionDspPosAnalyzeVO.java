/*
 * Lombok-generated data holder for one DSP source's setup on an ad position under a strategy. It
 * carries pricing, priority, targeting and traffic-cap settings, today's traffic counters, and
 * lists of related creatives, review records and price configs. It has no logic of its own: Lombok
 * writes the getters, setters, toString, equals and hashCode. Because of @Accessors(chain = true),
 * each setter returns this, so a caller can fill an instance with one chain such as new
 * PositionDspPosAnalyzeVO().setDspId(1L).setPriority(5).
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.model.BaseEntity;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativePosRelateVO;
import com.zennerix.mccms.common.model.creative.CreativeReviewPosRelateVO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * With callSuper = true, the generated equals and hashCode also call BaseEntity's versions. Two
 * instances whose fields here all match can still be unequal if their inherited state differs.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class PositionDspPosAnalyzeVO extends BaseEntity {
    /**
     * If instances are serialized, changing this value makes previously written streams fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long strategyId;

    private String remark;

    /**
     * 广告位ID:规则为9位数字字符串组成,前2位是渠道ID,中间3位是媒体ID,后4位是床位ID
     */
    private String positionId;

    /**
     * 广告位与策略的关联配置ID
     */
    private Long configId;

    /**
     * 频次
     */
    private Integer frequency;

    /**
     * DSP源ID
     */
    private Long dspId;

    /**
     * DSP源名称
     */
    private String dspName;

    /**
     * DSP源广告位ID
     */
    private String dspPosid;

    /**
     * DSP源AppID
     */
    private String dspAppid;

    /**
     * 优先级:数值越大,优先级越高
     */
    private Integer priority;

    /**
     * 返价优先级:数值越大,优先级越高
     */
    private Integer returnPriority;

    /**
     * 结算方式:0:CPM,1:CPC,2:OCPM,3:CPS
     */
    private Integer avgType;

    /**
     * DSP结算单价:精确到分
     */
    private BigDecimal dspAvgPrice;

    /**
     * DSP基础价格
     */
    private BigDecimal dspBasePrice;

    /**
     * 定投的包名:多个包名以,隔开,为空则不定投
     */
    private String appPackageName;

    // 系数设置范围:0.01-10.00,数值越大,优先级越高
    private BigDecimal profitMargin;

    /**
     * 单位时长内(5分钟)的最大曝光量(上限500)
     */
    private Integer maxExposure;

    /**
     * 媒体结算方式: 01:cpm,02:ocpc,03:cpc
     */
    private String mediaSettle;

    /**
     * 广告位状态:0-关闭,1-开启
     */
    private Integer opened;

    /**
     * 今日请求量
     */
    private Long todayDosage;

    /**
     * 今日可下发曝光量
     */
    private Long todayExposure;

    /**
     * Like the other counters, this is a boxed Long, so an unset value is null rather than 0. Any
     * code that sums or compares these counts must check for null first.
     */
    private Long todayHits;

    /**
     * 定向的已安装应用包名ID
     */
    private String installedAppDirect;

    /**
     * 定向的媒体应用包名ID
     */
    private String mediaAppDirect;

    /**
     * 定向的媒体应用ID
     */
    private String mediaIdDirect;

    /**
     * 截量开关:0 关，1 开。
     * 创意提量开关开启情况下，截量开关开启，逻辑为截量优先，截量条件达到后另外走创意提量。
     * 截量开关关闭，逻辑为提量优先，随机走提量的请求。
     */
    private Integer chopQuantitySwitch;

    /**
     * 创意ID关联
     */
    private List<AdxReplaceCreativePosRelateVO> creativeRelate;

    /**
     * 审核ID关联
     */
    private List<CreativeReviewPosRelateVO> creativeReviewPosRelate;

    /**
     * The generated setter stores the given list reference itself, without a copy. Changes the
     * caller later makes to that list show up here, and the field stays null until it is set.
     */
    private List<PositionDspPosPriceVO> positionDspPosPriceConfigs;

    /**
     * 人群包定向
     */
    private String crowdPackageOrientation;

    /**
     * 地域（市级）
     */
    private String citys;

    /**
     * 频次控制
     */
    private String frequencys;

    /**
     * 设备
     */
    private String deviceInfo;

    /**
     * 探针
     */
    private BigDecimal probe;

    /**
     * 基本价格系数
     */
    private BigDecimal basePriceCoefficient;

    /**
     * cpc控制
     */
    private Integer cpcControl;

    /**
     * cpc上限
     */
    private BigDecimal cpcUpperLimit;

    /**
     * 利润下限
     */
    private BigDecimal profitMarginBottom;

    /**
     * 项目竞价系数
     */
    private BigDecimal projectBiddingCoefficient;

    /**
     * 项目回弹控制
     */
    private BigDecimal projectDiscount;

    /**
     * 项目回弹时间
     */
    private Date projectTime;

    /**
     * cpc控制的投放细节
     */
    private String cpcControlInfo;
}
