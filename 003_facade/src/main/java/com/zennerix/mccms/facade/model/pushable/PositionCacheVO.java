/*
 * Holds the settings of one media ad position as a serializable value object: identifiers,
 * cooperation and bidding terms, a docking date range, display and refresh switches, and a
 * frequency-control rule. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString, so the class holds no logic and every field is plain mutable state. All numeric fields
 * are boxed types, so an unset value stays null rather than zero, and callers must null-check
 * before unboxing. Several switches use inverted flags where 0 means show or enable and 1 means
 * hide or disable. Sizes, strategy id lists and extra settings travel as raw strings, such as JSON
 * or comma-separated ids, that the class itself never parses.
 */
package com.zennerix.mccms.facade.model.pushable;

import com.zennerix.mccms.facade.model.Rule;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * 媒体广告位
 */

@Data
public class PositionCacheVO implements Serializable{
    /**
     * Fixed at 1L so Java serialization keeps accepting instances written before fields were
     * added; a new field deserializes as null from older data. Changing this value makes
     * previously serialized copies fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 应用id
     */
    private String appId;

    /**
     * 广告位id
     */
    private String positionId;

    /**
     * 开发者id
     */
    private Long developerId;

    /**
     * 广告位类型
     */
    private Integer positionType;

    /**
     * 对接方式
     */
    private Integer dockingMethodType;

    /**
     * 场景
     */
    private Integer positionScene;

    /**
     * 信息流模板
     */
    private Integer informationFlowTemplate;

    /**
     * 平台类型
     */
    private Integer platformType;

    /**
     * 广告位尺寸 JSON
     */
    private String positionSize;

    /**
     * 合作类型 (4:RTB 2：CPS  3：代码 )
     */
    private Integer cooperationType;

    /**
     * 对客分成比例
     */
    private BigDecimal divideInto;

    /**
     * 出价方式(1：竞价 2：保价)
     */
    private Integer biddingType;

    /**
     * 底价
     */
    private BigDecimal basePrice;

    /**
     * 对接开始时间
     */
    private LocalDate startDate;

    /**
     * 对接结束时间
     */
    private LocalDate endDate;

    /**
     * 媒体端广告位ID（广告位ID）
     */
    private String appPositionId;

    /**
     * 对接状态
     */
    private Integer status;

    /**
     * 屏蔽策略id(逗号分割)
     */
    private String shieldStrategyIds;


    /**
     * 插屏开关标志位(js) 0：未开启，1：开启
     */
    private Integer closedFlag;

    /**
     * 当没有广告返回的时候走融合
     */
    private Integer fallbackStrategy;

    //更多设置
    /**
     * 开屏点击预加载
     */
    private Integer bootTime;

    /**
     * 是否展示广告结束页（开屏） 0：展示，1：不展示
     */
    private Integer isShowEndpage;

    /**
     * 点击视频后的行为 1：停在视频，其他为停在结束页
     */
    private Integer clickVideoAction;

    /**
     * 是否展示广告标识(开屏) 0：展示，1：不展示
     */
    private Integer isShowAdLogo;

    /**
     * 单个用户每天展示次数(信息流)
     */
    private Integer pushTimesPerPersonPerDay;

    /**
     * 推广展示后停留时间(信息流)
     */
    private Integer pushShowStayTime;

    /**
     * 信息流素材切换控制间隔
     */
    private Integer pushIntervalTime;

    /**
     * SDK初始化后延时加载的间隔
     */
    private Integer sdkInitIntervalTime;

    /**
     * 间隔多少时间刷新广告(毫秒)
     */
    private Integer refreshIntervalTime;


    /**
     * 刷新模式（循环刷新：cycle_refresh  跟随广告刷新:with_ad_refresh）
     */
    private String refreshModel;

    /**
     * 激励-展示视频时间(秒)
     */
    private Integer inspireShowTime;

    /**
     * 投放地域
     */
    private String region;

    /**
     * 更多设置 json
     */
    private String jsonConfig;


    /**
     * 插屏图片是否展示关闭按钮
     */
    private Integer isShowCloseButton;


    /**
     * 是否展示活动插屏右上角关闭按钮
     */
    private Integer isShowActivityCloseButton;


    /**
     * 是否显示跳过按钮 0：是 1：否
     */
    private Integer showSkipButton;


    /**
     * 是否开启预加载广告 0：开启  1：不开启
     */
    private Integer openPreloading;


    /**
     * 接口参数
     */
    private String apiArgs;


    /**
     * 并行模式、瀑布流模式
     */
    private Integer isEnableParallelSdkConfig;


    /**
     * 支持的封面尺寸
     */
    private String coverPictureConstraints;

    /**
     * 支持的图标尺寸
     */
    private String iconConstraints;


    /**
     * 支持的互动长图尺寸
     */
    private String largeSizeConstraints;

    /**
     * 支持的图片尺寸
     */
    private String pictureConstraints;

    /**
     * slot_id等待展示图片时间
     */
    private Integer waitTime;

    /**
     * slot_id 图片最长展示时间
     */
    private Integer overTime;

    /**
     * 频次控制
     */
    private Rule frequencyControl;


    /**
     * 费用类型，包括 cpc，ocpm，cpa.
     */
    private Integer costPerType;


    /**
     * 下游估价类型 0=估价下游 1=真实出价下游
     */
    private Integer mediaPriceType;

}
