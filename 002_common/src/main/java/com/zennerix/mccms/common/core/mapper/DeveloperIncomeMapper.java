/*
 * Runs developer income writes by period. It initialises a period, publishes income for a list of
 * developers or for per-developer DTOs, and overwrites other income from an entity. It also
 * aggregates published income over a time range. Each update returns the number of affected rows,
 * which callers can check.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.DeveloperIncome;
import com.zennerix.mccms.common.model.income.DeveloperOPublishDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 媒体主收益表 Mapper
 */
public interface DeveloperIncomeMapper extends BaseMapper<DeveloperIncome> {

    /**
     * Takes only the period string and returns the affected row count.
     */
    int init(@Param("datetime") String datetime);


    /**
     * developerIdList is bound as a collection, so one call covers many developers. status and
     * modifyUser are the values written with the change.
     */
    int updateDeveloperPublishIncome(@Param("datetime") String datetime,
                                     @Param("developerIdList") List<Long> developerIdList,
                                     @Param("status") Integer status,
                                     @Param("modifyUser") String modifyUser);

    /**
     * The entity is bound as income, and its fields are read in SQL through that prefix.
     */
    int updateDeveloperOtherIncome(@Param("income") DeveloperIncome income);

    /**
     * Aggregates over the range from startTime to endTime, both passed as Strings, for the given
     * status. It returns entities and does not update anything.
     */
    List<DeveloperIncome> countDeveloperPublishIncomeDataList(@Param("startTime") String startTime,
                                                              @Param("endTime") String endTime,
                                                              @Param("status") Integer status);

    /**
     * Works like updateDeveloperPublishIncome, but it takes DTOs bound as developerOPublishDTOS,
     * so the values can be given per developer instead of per id.
     */
    int updateDeveloperPublishIncomeByDeveloper(@Param("datetime") String datetime, @Param("developerOPublishDTOS") List<DeveloperOPublishDTO> developerPublishIncomeDTOS, @Param("status") Integer status, @Param("modifyUser") String modifyUser);
}
