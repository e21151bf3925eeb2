/*
 * Groups three enums for scene DSP configuration: scene type, entrance material source and
 * creative-library screening mode. Each constant pairs a boxed Integer code with a Chinese label,
 * and each enum has a static get that maps a stored code back to its constant. All three get
 * methods use the same linear scan, so a code outside an enum's range or a null code yields null
 * rather than an exception, and callers must handle that null.
 */
package com.zennerix.mccms.facade.enums;

/**
 * 场景DSP（广告位场景化配置）的枚举
 */
public class SceneDspEnum {

    /**
     * 场景类型
     */
    public enum SceneType {
        /** 活动 */
        SCENE_TYPE_ACTIVITY(1, "活动"),
        /** 激励视频 */
        SCENE_TYPE_INSPIRE_VIDEO(2, "激励视频"),
        /** 信息流 */
        SCENE_TYPE_INFORMATION_FLOW(3, "信息流");

        private final Integer type;
        private final String desc;

        SceneType(Integer type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        public Integer getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * For example, get(2) returns SCENE_TYPE_INSPIRE_VIDEO, while get(4) or get(null) returns
         * null.
         */
        public static SceneType get(Integer type) {
            for (SceneType e : values()) {
                if (e.type.equals(type)) {
                    return e;
                }
            }
            return null;
        }
    }

    /**
     * 入口素材来源
     */
    public enum CreativeSource {
        /** 手动添加 */
        MANUAL(1, "手动添加"),
        /** 素材库 */
        CREATIVE(2, "素材库");

        private final Integer type;
        private final String desc;

        CreativeSource(Integer type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        public Integer getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Codes line up with SceneDspEntranceCreativeEnum.CreativeSource, so get(1) gives MANUAL
         * and get(2) gives CREATIVE.
         */
        public static CreativeSource get(Integer type) {
            for (CreativeSource e : values()) {
                if (e.type.equals(type)) {
                    return e;
                }
            }
            return null;
        }
    }

    /**
     * 素材库的筛选方式
     */
    public enum ScreenType {
        /** 按标签筛选，screenValue 为标签 */
        TAG_SCREEN(1, "标签筛选"),
        /** 个性化，screenValue 为素材ID */
        PERSONALITY_SCREEN(2, "个性化");

        private final Integer type;
        private final String desc;

        ScreenType(Integer type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        public Integer getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returns null for any code other than 1 or 2, e.g. get(0) gives null.
         */
        public static ScreenType get(Integer type) {
            for (ScreenType e : values()) {
                if (e.type.equals(type)) {
                    return e;
                }
            }
            return null;
        }
    }
}
