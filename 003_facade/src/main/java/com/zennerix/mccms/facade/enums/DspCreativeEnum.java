/*
 * Defines audit status codes for DSP creatives, each pairing a fixed integer id with a display
 * description.
 */
package com.zennerix.mccms.facade.enums;

public class DspCreativeEnum {

    public enum AuditStatus {

        /**
         * 待审核
         */
        WAIT(0, "待审核"),
        /**
         * 机审通过
         */
        ROBOT_PASS(1, "机审通过"),

        /**
         * 机审不通过
         */
        ROBOT_REFUSE(2, "机审不通过"),

        /**审核通过 */
        PASS(3, "通过"),

        /**审核不通过 */
        REFUSE(4, "不通过");

        /**
         * Ids run 0 to 4 in declaration order, matching ordinal() only because no value is
         * skipped.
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
