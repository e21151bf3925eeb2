/*
 * Offers only the inherited MyBatis-Plus CRUD for SDK channel config log rows.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.PositionSdkChannelConfigLog;

public interface PositionSdkChannelConfigLogMapper extends BaseMapper<PositionSdkChannelConfigLog> {
}
