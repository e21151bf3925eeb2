/*
 * Maps integer codes 1 and 2 to image and video replacement creative types, each carrying a
 * Chinese description, and finds a type from its code.
 */
package com.zennerix.mccms.common.enums;

public enum AdxReplaceCreativeTypeEnum {

    IMAGE(1, "图片"),
    VIDEO(2, "视频"),;

    private Integer code;

    private String desc;


    AdxReplaceCreativeTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans values() in order; returns null when nothing matches, including for a null code,
     * because each constant's code is non-null.
     */
    public static AdxReplaceCreativeTypeEnum getByCode(final Integer code) {
        for (AdxReplaceCreativeTypeEnum tmp : AdxReplaceCreativeTypeEnum.values()) {

            if (tmp.getCode().equals(code)) {
                return tmp;
            }
        }

        return null;
    }

    public Integer getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }
}
