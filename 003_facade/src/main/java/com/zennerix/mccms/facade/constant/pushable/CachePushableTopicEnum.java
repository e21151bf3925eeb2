package com.zennerix.mccms.facade.constant.pushable;

/**
 * 缓存推送的消息主题（实际主题名再加上 global.message.topicSuffix）
 */
public enum CachePushableTopicEnum {
    /** 投放服务缓存 */
    ADX_SERVICE_CACHE_PUSH,
    /** 游戏服务缓存 */
    GAME_SERVICE_CACHE_PUSH
}
