/*
 * Offers only the inherited MyBatis-Plus CRUD for PositionDspOptimization rows.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.PositionDspOptimization;

public interface PositionDspOptimizationMapper extends BaseMapper<PositionDspOptimization> {

}
