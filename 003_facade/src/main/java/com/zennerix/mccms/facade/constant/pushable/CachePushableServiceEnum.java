/*
 * Names the business types that cache pushes are grouped by; the constants carry no fields, so
 * only their names and ordinals tell them apart.
 */
package com.zennerix.mccms.facade.constant.pushable;

/**
 * 缓存推送的业务类型
 */
public enum CachePushableServiceEnum {
    ADVERT_POINT,
    ADX_REPLACE_CREATIVE,
    APP_GAME_TEMPLATE,
    BURIED_SWITCH,
    CREATIVE_REVIEW,
    DATA_LOG,
    DISPATCHERAB,
    FLOW_CONTROL,
    GAME_TEMPLATE,
    POSITION_DSP_OPTIMIZATION,
    POSITION_SCENE_SETTING,
    POSITION_SDK_ROUNDS,
    TASK
}
