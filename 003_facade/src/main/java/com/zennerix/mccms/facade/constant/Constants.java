/*
 * Holds a nested open/closed switch enum that pairs each state with a numeric code and a Chinese
 * label.
 */
package com.zennerix.mccms.facade.constant;

/**
 * 常量
 */
public class Constants {

    /**
     * 开关状态
     */
    public enum Opened {
        /** 开启 */
        OPENED(1, "开启"),
        /** 关闭 */
        CLOSED(0, "关闭");

        private final int type;
        private final String desc;

        /**
         * OPENED stores 1 and CLOSED stores 0; getType returns this code, not the ordinal.
         */
        Opened(int type, String desc) {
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
