/*
 * Stand-in for the SSP (mcssp) library's position type shown to customers, which a
 * position scene (PositionSceneTypeEnum) belongs to.
 */
package com.zennerix.mcssp.common.enums.position;

public enum CustomPositionTypeEnum {

    STANDARD("标准广告"),
    INTERACT("互动广告");

    private final String name;

    CustomPositionTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
