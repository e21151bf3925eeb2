/*
 * Pairs each region an ad position can belong to with a fixed integer code (1 or 2) and a display
 * label.
 */
package com.zennerix.mccms.common.helper.enums;

/**
 * 广告位所属区域
 */
public enum AreaTypeEnum {
    AREA_TYPE_CHINA(1, "国内"),
    AREA_TYPE_OTHER(2, "海外");

    private final Integer code;

    private final String desc;

    AreaTypeEnum(Integer code, String desc) {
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
