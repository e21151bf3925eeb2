/*
 * Stand-in for the SSP (mcssp) library's cooperation (settlement) types of a position.
 */
package com.zennerix.mcssp.common.enums.position;

public enum PositionCooperationTypeEnum {

    DIVIDE_INTO(1, "分成"),
    CPS(2, "CPS"),
    CODE(3, "代码"),
    RTB(4, "RTB");

    private final Integer type;

    private final String desc;

    PositionCooperationTypeEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
