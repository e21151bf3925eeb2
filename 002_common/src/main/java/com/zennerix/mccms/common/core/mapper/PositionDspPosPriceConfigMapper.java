/*
 * Adds to the price config CRUD, registered as a Spring repository bean, one call that writes a
 * list of configs at once.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.PositionDspPosPriceConfig;

import java.util.ArrayList;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 广告位DSP广告位价格配置 Mapper 接口
 */
@Repository
public interface PositionDspPosPriceConfigMapper extends BaseMapper<PositionDspPosPriceConfig> {
    /**
     * The whole list is bound as positionDspPosPriceConfigs. The declared type is ArrayList, so
     * callers must pass an ArrayList and not just any List.
     */
    void bathInsert(@Param("positionDspPosPriceConfigs") ArrayList<PositionDspPosPriceConfig> configs);
}
