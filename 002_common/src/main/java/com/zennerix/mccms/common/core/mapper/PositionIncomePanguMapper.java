/*
 * Holds interaction income rows. It offers two mappings from position to app entrance, one by
 * period and DSP and one by a list of positions, and an aggregation of income for a period.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.PositionIncomePangu;
import com.zennerix.mccms.common.model.income.PositionIncomePanguInteractAppentranceRefVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 广告位交互收益 Mapper
 */
public interface PositionIncomePanguMapper extends BaseMapper<PositionIncomePangu> {

    /**
     * Filters by the period string and dspId, and returns reference view objects.
     */
    List<PositionIncomePanguInteractAppentranceRefVO> findPositionIncomeInteractRefMap(@Param("datetime") String datetime, @Param("dspId") Long dspId);

    /**
     * The Java list localPositionIdList is bound as positionIdList.
     */
    List<PositionIncomePanguInteractAppentranceRefVO> findPositionInteractRefMap(@Param("positionIdList") List<String> localPositionIdList);

    /**
     * Aggregates by period alone and returns entities.
     */
    List<PositionIncomePangu> countPanguIncomeDataList(@Param("datetime") String datetime);
}
