/*
 * Offers only the inherited MyBatis-Plus CRUD for ReviewRefuseConfig rows.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.ReviewRefuseConfig;

public interface ReviewRefuseConfigMapper extends BaseMapper<ReviewRefuseConfig> {

}
