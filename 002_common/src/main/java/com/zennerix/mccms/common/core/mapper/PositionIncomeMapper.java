/*
 * Holds per-position income rows. It publishes or unpublishes a period's income for lists of
 * developers or positionIds, and changes status. It aggregates developer, collection and open
 * figures for a period, and syncs figures from an upper DSP for a point position. It also provides
 * a paged search and a map of child positions. All period arguments are plain Strings. Each update
 * returns the affected row count so that callers can confirm the change.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.PositionIncome;
import com.zennerix.mccms.common.model.income.DeveloperOPublishDTO;
import com.zennerix.mccms.common.model.income.PositionIncomePublishDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeSyncB;
import com.zennerix.mccms.common.model.income.PositionMappingDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 广告位收益 Mapper
 */
public interface PositionIncomeMapper extends BaseMapper<PositionIncome> {

    /**
     * afterStatus is a primitive int, so a value must always be given. developerIdList limits the
     * update to those developers for the period.
     */
    int updateStatus(@Param("datetime") String datetime,
                     @Param("developerIdList") List<Long> developerIdList,
                     @Param("afterStatus") int afterStatus,
                     @Param("modifyUser") String modifyUser);

    /**
     * Same bindings as updateStatus, but here status is a nullable Integer.
     */
    int updatePositionPublishIncome(@Param("datetime") String datetime,
                                    @Param("developerIdList") List<Long> developerIdList,
                                    @Param("status") Integer status,
                                    @Param("modifyUser") String modifyUser);

    /**
     * The positionIds collection picks the rows, in place of developer ids.
     */
    int updatePositionPublishIncomeByPositionId(@Param("datetime") String datetime,
                                                @Param("positionIds") List<String> positionIds,
                                                @Param("status") Integer status,
                                                @Param("modifyUser") String modifyUser);

    /**
     * All filters come from one DTO bound as condition, and the method returns aggregated
     * entities.
     */
    List<PositionIncome> countDeveloperIncomeDataList(@Param("condition") PositionIncomePublishDTO condition);

    /**
     * Aggregates by period alone, with no developer or position filter.
     */
    List<PositionIncome> countCollectionPositionIncomeDataList(@Param("datetime") String datetime);

    /**
     * Same period-only binding as the collection count, but for open figures.
     */
    List<PositionIncome> countCollectionPositionOpenDataList(@Param("datetime") String datetime);

    /**
     * Narrows the rows to one dspId and one pointPositionId for the period and returns sync DTOs.
     */
    List<PositionIncomeSyncB> countSyncUpperDspToIncome(@Param("dspId") Long dspId,
                                                        @Param("pointPositionId") String pointPositionId,
                                                        @Param("datetime") String datetime);

    /**
     * The return type is Long, so MyBatis returns null when no row matches. Callers should handle
     * null before they unbox it.
     */
    Long totalOpenAll(@Param("dspId") Long dspId,
                      @Param("pointPositionId") String pointPositionId,
                      @Param("datetime") String datetime);

    /**
     * Takes an IPage, so any MyBatis-Plus page type works. The filters are bound as condition.
     */
    Page<PositionIncome> findPage(IPage page, @Param("condition") PositionIncomeQueryDTO condition);

    /**
     * Takes no arguments and returns every mapping that the statement yields.
     */
    List<PositionMappingDTO> findAllChildPositionMap();

    List<DeveloperOPublishDTO> selectOnMap(@Param("datetime") String datetime, @Param("developerIds") List developerIds, List list);

    /**
     * Matches on positionIds for the period and records modifyUser. Unlike the publish variant, it
     * takes no status argument.
     */
    int updatePositionNotPublishIncomeByPositionId(@Param("datetime") String datetime,
                                                   @Param("positionIds") List<String> positionIds,
                                                   @Param("modifyUser") String modifyUser);

}
