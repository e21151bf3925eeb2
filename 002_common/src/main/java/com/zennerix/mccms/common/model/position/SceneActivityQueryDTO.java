package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.facade.enums.SceneDspEnum;
import lombok.Data;

import java.io.Serializable;

/**
 * Defaults select on-shelf activities (1), 360sdk launch control (6), the inspire-video scene and
 * shared activities (2); set a field to change that filter.
 */
@Data
public class SceneActivityQueryDTO implements Serializable{
    private static final long serialVersionUID = 1L;

    // 360sdk投放方式
    public static final int LAUNCH_CONTROL_SDK_ACTIVITY = 6;

    // 组合活动
    public static final int LAUNCH_CONTROL_COMPOUND_ACTIVITY = 7;

    // 活动状态 1上架  0下架
    private Integer activityState= 1;
    // 投放方式：0 js广告  1 app广告  2公共活动  3  聚合活动链接 4 pc活动   5 小程序  6 360sdk  7组合活动
    private Integer launchControl = LAUNCH_CONTROL_SDK_ACTIVITY;

    // 场景类型
    private Integer sceneType= SceneDspEnum.SceneType.SCENE_TYPE_INSPIRE_VIDEO.getType();

    // 关键字
    private String keyword;

    // 活动类型: 1独占 2共享
    private Integer activityProperty=2;

    // 奖励类型
    private Integer awardType;

    // 游戏周期：0循环  1不循环
    private Integer gameCycle;
}
