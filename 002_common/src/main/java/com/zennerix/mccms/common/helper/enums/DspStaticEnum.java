/*
 * Fixes the DSP ids to use in each environment. Each constant carries a display name, a test id
 * and a production id, read through plain getters.
 */
package com.zennerix.mccms.common.helper.enums;

/**
 * 固定的DSP（测试环境与生产环境的DSP ID）
 */
public enum DspStaticEnum {

    PANGU("盘古", 42L, 42L),
    PANGU_BACKUP("盘古打底", 54L, 54L),
    PANGU_RTB("盘古RTB", 55L, 55L),
    SCENE_DSP("场景DSP", 56L, 56L),
    LOCK_SCREET_DSP("锁屏DSP", 57L, 57L),
    INSPIRE_VIDEO_DSP("激励视频DSP", 58L, 58L),
    HAIWAI_H5_DSP("海外H5 DSP", 59L, 59L);

    private final String name;

    /**
     * Every constant gives the same value for testId and proId, so choosing by environment returns
     * the same id either way.
     */
    private final Long testId;

    private final Long proId;

    DspStaticEnum(String name, Long testId, Long proId) {
        this.name = name;
        this.testId = testId;
        this.proId = proId;
    }

    public String getName() {
        return name;
    }

    public Long getTestId() {
        return testId;
    }

    public Long getProId() {
        return proId;
    }
}
