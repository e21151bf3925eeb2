/*
 * Stand-in for the SSP (mcssp) library's SDK channels of a position.
 */
package com.zennerix.mcssp.common.enums.position;

public enum PositionSdkConfigChannelEnum {

    BXM("BXM", "自有"),
    CSJ("CSJ", "穿山甲"),
    GDT("GDT", "广点通"),
    KS("KS", "快手"),
    BD("BD", "百度"),
    BACKUP("BACKUP", "打底");

    private final String code;

    private final String desc;

    PositionSdkConfigChannelEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public static PositionSdkConfigChannelEnum get(String code) {
        for (PositionSdkConfigChannelEnum e : values()) {
            if (e.code.equals(code)) {
                return e;
            }
        }
        return null;
    }
}
