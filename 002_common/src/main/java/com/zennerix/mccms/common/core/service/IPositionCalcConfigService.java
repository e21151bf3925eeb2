package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.PositionCalcConfig;

/**
 * 广告位算法配置接口
 *
 **/
public interface IPositionCalcConfigService extends IService<PositionCalcConfig> {

    /**
     * 自动更新广告位算法配置
     */
    void autoUpdatePositionCalcConfig();

    /**
     * 根据广告位ID获取算法配置
     * @param positionId
     * @return
     */
    PositionCalcConfig findByPositionId(String positionId);
}
