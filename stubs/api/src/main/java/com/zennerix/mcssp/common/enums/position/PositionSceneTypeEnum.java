/*
 * Stand-in for the SSP (mcssp) library's position scenes.
 */
package com.zennerix.mcssp.common.enums.position;

public enum PositionSceneTypeEnum {

    BOOT(1, "开屏", CustomPositionTypeEnum.STANDARD),
    INTERSTITIAL(2, "插屏", CustomPositionTypeEnum.STANDARD),
    INFORMATION_FLOW(3, "信息流", CustomPositionTypeEnum.STANDARD),
    INSPIRE_VIDEO(4, "激励视频", CustomPositionTypeEnum.STANDARD),
    BANNER(5, "横幅", CustomPositionTypeEnum.STANDARD),
    TAB_PAGE(6, "Tab页", CustomPositionTypeEnum.INTERACT),
    LOCK_SCREEN(7, "锁屏", CustomPositionTypeEnum.INTERACT);

    private final Integer type;

    private final String desc;

    private final CustomPositionTypeEnum customPositionTypeEnum;

    PositionSceneTypeEnum(Integer type, String desc, CustomPositionTypeEnum customPositionTypeEnum) {
        this.type = type;
        this.desc = desc;
        this.customPositionTypeEnum = customPositionTypeEnum;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public CustomPositionTypeEnum getCustomPositionTypeEnum() {
        return customPositionTypeEnum;
    }

    public static PositionSceneTypeEnum get(Integer type) {
        for (PositionSceneTypeEnum e : values()) {
            if (e.type.equals(type)) {
                return e;
            }
        }
        return null;
    }
}
