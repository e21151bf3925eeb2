/*
 * Adds to the PositionDspCreative CRUD a paged audit query that returns view objects.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.PositionDspCreative;
import com.zennerix.mccms.common.model.dsp.PositionDspCreativeQueryDTO;
import com.zennerix.mccms.common.model.dsp.PositionDspCreativeVO;

import org.apache.ibatis.annotations.Param;

public interface PositionDspCreativeMapper extends BaseMapper<PositionDspCreative> {

    /**
     * The Page carries the page number and size, and the filter DTO is bound as query.
     */
    Page<PositionDspCreativeVO> pageByAudit(Page page, @Param("query") PositionDspCreativeQueryDTO query);
}
