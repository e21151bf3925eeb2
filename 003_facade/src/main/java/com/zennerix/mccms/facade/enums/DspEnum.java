/*
 * Holds the DSP settlement-type enum; only codes 3 (revenue share) and 4 (RTB) are defined here.
 */
package com.zennerix.mccms.facade.enums;

/**
 * 广告平台（DSP）及其端点的枚举
 */
public class DspEnum {

    /**
     * 结算方式（1 CPM、2 CPC 见端点缓存的说明）
     */
    public enum SettleType {

        /**
         * 分成
         */
        DIVIDE_INTO(3),

        /**
         * RTB
         */
        RTB(4);

        private final Integer type;

        /**
         * Each constant stores only its numeric code, and no lookup from code back to constant
         * exists.
         */
        SettleType(Integer type) {
            this.type = type;
        }

        public Integer getType() {
            return type;
        }
    }
}
