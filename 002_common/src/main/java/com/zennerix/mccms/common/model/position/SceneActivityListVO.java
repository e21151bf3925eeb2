/*
 * Serializable data holder for one activity listed under a scene, carrying its ID, name, URLs,
 * shelf state, launch mode, scene type, reward type and game cycle; Lombok generates accessors,
 * equals, hashCode and toString.
 */
package com.zennerix.mccms.common.model.position;

import lombok.Data;

import java.io.Serializable;

/**
 * 场景下的活动列表对象
 */
@Data
public class SceneActivityListVO implements Serializable{

    /**
     * Fixed version ID; Java deserialization rejects data written under a different ID.
     */
    private static final long serialVersionUID = 1L;
    // 活动ID
    private Long activityId;
    // 活动名称
    private String activityName;
    // 活动URL
    private String activityUrl;
    // 投放广告URL
    private String positionConfig;
    // 活动上下架状态
    private Integer activityState;
    // 投放方式
    private Integer launchControl;
    // 场景类型
    private Integer sceneType;
    // 信息流广告奖励类型
    private Integer awardType;
    // 信息流游戏周期 0循环  1不循环
    private Integer gameCycle;
}
