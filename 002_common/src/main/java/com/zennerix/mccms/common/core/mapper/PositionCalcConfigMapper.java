package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.PositionCalcConfig;

/**
 * 广告位收益配置 Mapper
 */
public interface PositionCalcConfigMapper extends BaseMapper<PositionCalcConfig> {

}
