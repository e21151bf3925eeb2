package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.AdvertPointCalcConfig;

import java.util.List;
import java.util.Map;

/**
 * dsp别配置起量公寓位ID 逻辑删除，慎重出现insert duplicate情况 服务层
 *
 **/
public interface IAdvertPointCalcConfigService extends BaseService<AdvertPointCalcConfig> {

    /**
     * 根据条件查询 dspId 针对 某些媒体需要单独展示媒体维度数据 返回自身实体list
     *
     * @param advertPointCalcConfig
     * @return
     */
    List<AdvertPointCalcConfig> getByDspIdAndPositionId(AdvertPointCalcConfig advertPointCalcConfig);

    /**
     * 获取调控广告位调控配置
     *
     * @return
     */
    Map<String, AdvertPointCalcConfig> calcConfigMap();
}
