package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.helper.enums.DspStaticEnum;

/**
 * 环境对象
 *
 **/
public interface EnvironmentService {

    /**
     * 判断是否是测试环境
     *
     * @return true 是测试环境
     */
    boolean isTestEnv();

    /**
     * 获取Dsp
     *
     * @param dspStatic
     * @return
     */
    Long getDspId(DspStaticEnum dspStatic);

    /**
     * 获取D-Cloud收益分成的开发者id
     *
     * @return
     */
    Long getDcloudDeveloperId();

    /**
     * 广告位是否展示收益
     *
     * @param dspId
     * @param positionId
     * @return
     */
    boolean positionIncomeIsHide(Long dspId, Long positionId);
}
