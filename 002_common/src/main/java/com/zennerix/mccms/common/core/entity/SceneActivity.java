/*
 * Activity entry on an ad position: activity id and link, custom parameters, an effect type, a
 * validity window from startDate to endDate, a traffic share, the ad position config text, a
 * title-bar flag and an on/off switch. rateOfFlow is an Integer share of the position's traffic.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 活动入口信息表(位置-穿山甲任务-活动)
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class SceneActivity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 广告位ID */
    private String positionId;

    /** 活动ID */
    private String activityId;

    /** 活动链接 */
    private String activityUrl;

    /** 自定义参数 */
    private String diyArgs;

    /** 活动生效类型 */
    private Integer type;

    /** 有效期开始 */
    private Date startDate;

    /** 有效期结束 */
    private Date endDate;

    /** 流量分配占比 */
    private Integer rateOfFlow;

    /** 投放广告配置 */
    private String positionConfig;

    /** 是否展示标题栏 */
    private Integer isShowTitleBar;

    /** 开关 */
    private Integer opened;

    /**
     * Creator and modifier fields are set by the writer.
     */
    private String createUser;

    private Date createTime;

    private String modifyUser;

    private Date modifyTime;
}
