package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.PositionDspPosLog;

/**
 * 广告位DSP广告位修改日志 Mapper
 */
public interface PositionDspPosLogMapper extends BaseMapper<PositionDspPosLog> {

}
