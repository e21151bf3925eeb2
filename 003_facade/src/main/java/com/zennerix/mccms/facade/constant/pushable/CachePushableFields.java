package com.zennerix.mccms.facade.constant.pushable;

/**
 * 缓存推送时可以作为字段列表
 *
 */
public class CachePushableFields {

    /**
     * 应用ID
     */
    public static final String APP_ID = "appId";
    /**
     * 自定义的应用ID
     */
    public static final String CUSTOM_APP_ID = "customAppId";

    /**
     * 平台类型
     */
	public static final String PLATFORM_TYPE = "platformType";
    /**
     * 广告位ID
     */
    public static final String POSITION_ID = "positionId";
    /**
     * 类型
     */
    public static final String TYPE = "type";
    /**
     * 屏蔽策略id
     */
    public static final String SHIELD_STRATEGY_ID = "shieldStrategyId";
    /**
     * 任务ID
     */
    public static final String TASK_ID = "taskId";
    /**
     * 应用游戏模板
     */
    public static final String APP_GAME_TEMPLATE_ID = "appGameTemplateId";
    /**
     * 游戏模板
     */
    public static final String GAME_TEMPLATE_ID = "gameTemplateId";

}
