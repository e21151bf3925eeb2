/*
 * Adds to the generic AdvertPoint CRUD two parameterless queries that return AdvertPointVO lists
 * instead of entities.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.AdvertPoint;
import com.zennerix.mccms.common.model.dsp.AdvertPointVO;

import java.util.List;

public interface AdvertPointMapper extends BaseMapper<AdvertPoint> {
    /**
     * Takes no arguments, so there is no filter from the caller, and the rows come back as view
     * objects.
     */
    List<AdvertPointVO> getAllAppInfo();

    List<AdvertPointVO> getAllPositionInfo();
}
