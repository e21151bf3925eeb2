/*
 * Stand-in for the SSP (mcssp) library's information-flow templates of a position (1..11).
 */
package com.zennerix.mcssp.common.enums.position;

public enum InformationFlowTemplateEnum {

    ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5), SIX(6), SEVEN(7), EIGHT(8), NINE(9), TEN(10), ELEVEN(11);

    private final Integer type;

    InformationFlowTemplateEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    public static InformationFlowTemplateEnum get(Integer type) {
        for (InformationFlowTemplateEnum e : values()) {
            if (e.type.equals(type)) {
                return e;
            }
        }
        return null;
    }
}
