/*
 * Wraps one nested enum of material types for media pre-reviewed creatives, each with an integer
 * code from 1 to 4 and a Chinese label.
 */
package com.zennerix.mccms.facade.enums;

/**
 * 媒体预审创意的枚举
 */
public class CreativeReviewEnum {

    /**
     * 素材类型
     */
    public enum Type {
        VIDEO(1, "视频"),
        TEXT_ICON(2, "文字表情"),
        VERTICAL_SCREEN(3, "竖屏视频"),
        HORIZONTAL_SCREEN(4, "横屏视频");

        private final Integer code;

        private final String desc;

        /**
         * The code is a boxed Integer, so compare it with equals rather than ==.
         */
        Type(Integer code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public Integer getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
