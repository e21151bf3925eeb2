/*
 * Adds two reads to the channel income CRUD. One is a paged search over list view objects. The
 * other aggregates income DTOs between two time strings.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.PositionChannelIncome;
import com.zennerix.mccms.common.model.income.PositionChannelBxmIncomeDTO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeListVO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeQueryDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 联盟渠道收益表 Mapper
 */
public interface PositionChannelIncomeMapper extends BaseMapper<PositionChannelIncome> {

    /**
     * The Page supplies the paging parameters, and the search criteria are reached in SQL as dto.
     */
    Page<PositionChannelIncomeListVO> pageBySearch(Page page, @Param("dto") PositionChannelIncomeQueryDTO dto);

    /**
     * Both bounds are passed as Strings without parsing, and each result row is a DTO rather than
     * an entity.
     */
    List<PositionChannelBxmIncomeDTO> countBxmIncome(@Param("startTime") String startTime, @Param("endTime") String endTime);
}
