/*
 * Defines the final operations-review status for creatives that a DSP pushes to an ad position,
 * mapping wait, pass and refuse to 0, 1 and 2 with labels.
 */
package com.zennerix.mccms.facade.enums;

/**
 * DSP推送到广告位的创意的枚举
 */
public class PositionDspCreativeEnum {

    /**
     * 终审（运营审核）状态
     */
    public enum AuditStatus {

        /** 待审核 */
        WAIT(0, "待审核"),

        /** 审核通过 */
        PASS(1, "通过"),

        /** 审核不通过 */
        REFUSE(2, "不通过");

        /**
         * Set once in the constructor; no method here changes them afterward.
         */
        private int id;
        private String desc;

        AuditStatus(int id, String desc) {
            this.id = id;
            this.desc = desc;
        }

        public int getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }
    }
}
