package com.zennerix.mccms.common.model.dsp;

import lombok.Data;

/**
 * 重定向投放dsp广告位id配置
 *
 */
@Data
public class DspPosDefaultVO {
    /**
     * mccms广告位id
     */
    private String positionId;
    /**
     * 广告位对应app id
     */
    private String appId;
    /**
     * 广告位对应app的包名
     */
    private String appPackageName;
    /**
     * 广告位在dsp中的id
     */
    private String pointPositionId;
}
