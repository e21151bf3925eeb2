package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.PositionDspPosConfig;

/**
 * 广告位DSP广告位配置 Mapper
 */
public interface PositionDspPosConfigMapper extends BaseMapper<PositionDspPosConfig> {

}
