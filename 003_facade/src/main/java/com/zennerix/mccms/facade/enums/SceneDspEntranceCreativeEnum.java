/*
 * Records where a scene DSP entrance creative comes from: 1 for manually added material, 2 for the
 * creative library, each with a Chinese label.
 */
package com.zennerix.mccms.facade.enums;

/**
 * 场景DSP入口创意的枚举
 */
public class SceneDspEntranceCreativeEnum {

    /**
     * 创意来源
     */
    public enum CreativeSource {
        /** 广告位手动添加的入口素材 */
        MANUAL(1, "手动添加"),
        /** 素材库图片 */
        CREATIVE(2, "素材库");

        private final int type;
        private final String desc;

        /**
         * Codes here are primitive ints, while SceneDspEnum.CreativeSource holds the same codes as
         * boxed Integers and also offers lookup by code.
         */
        CreativeSource(int type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        public int getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }
    }
}
