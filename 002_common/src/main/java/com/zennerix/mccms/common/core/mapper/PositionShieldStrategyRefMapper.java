/*
 * Offers only the inherited MyBatis-Plus CRUD for links between positions and shield strategies.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.PositionShieldStrategyRef;

public interface PositionShieldStrategyRefMapper extends BaseMapper<PositionShieldStrategyRef> {

}
