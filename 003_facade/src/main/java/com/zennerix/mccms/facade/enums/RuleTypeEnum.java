/*
 * Enumerates targeting rule types with integer codes 1 to 6 and supports lookup from a stored code
 * back to its constant.
 */
package com.zennerix.mccms.facade.enums;

/**
 * 任务规则类型
 */
public enum RuleTypeEnum {

    /** 地域 */
    REGION(1),
    /** 广告位 */
    POSITION(2),
    /** 频次 */
    FREQUENCYS(3),
    /** 应用包名 */
    APP(4),
    /** 设备品牌 */
    DEVICE_BRAND(5),
    /** 时段 */
    TIME_SLOT(6);

    private final Integer value;

    RuleTypeEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Scans all constants in order and returns the one whose code equals the argument; unknown
     * codes and null give null, e.g. get(6) returns TIME_SLOT and get(7) returns null.
     */
    public static RuleTypeEnum get(Integer value) {
        for (RuleTypeEnum e : values()) {
            if (e.value.equals(value)) {
                return e;
            }
        }
        return null;
    }
}
