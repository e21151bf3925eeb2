/*
 * Manages DSP positions under ad positions. It offers a paged analysis view for a report date and
 * updates keyed by positionId. It also does a lookup of default H5 entries, batch updates tied to
 * strategy ids, and a reverse lookup of positionIds from strategy ids.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.PositionDspPos;
import com.zennerix.mccms.common.model.dsp.DspPosDefaultVO;
import com.zennerix.mccms.common.model.position.PositionDspPosAnalyzeVO;
import com.zennerix.mccms.common.model.position.PositionDspPosQueryDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 广告位DSP广告位 Mapper
 */
public interface PositionDspPosMapper extends BaseMapper<PositionDspPos> {

    /**
     * rptDate is bound apart from the query DTO, so it does not need to be a field of the filter.
     */
    Page<PositionDspPosAnalyzeVO> pageByAnalyze(Page page, @Param("rptDate")String rptDate, @Param("query") PositionDspPosQueryDTO query);

    /**
     * Returns the affected row count, which is zero when no row has that positionId.
     */
    int updateConfigIdByPositionId(@Param("positionId") String positionId, @Param("configId") Long configId);

    /**
     * Returns the default DSP entries for one positionId.
     */
    List<DspPosDefaultVO> getH5DefaultDspPost(@Param("positionId") String positionId);

    /**
     * Takes only positionId and returns the affected row count.
     */
    int updateDspPos(@Param("positionId") String positionId);

    /**
     * The return type is Integer, so MyBatis returns null when no row matches.
     */
    Integer getAreaTypeByPositionId(@Param("positionId") String positionId);

    /**
     * Binds the whole id list as ids. It returns void, so callers cannot see how many rows
     * changed.
     */
    void updateStrategyIdByIds(@Param("ids") List<Long> ids);

    /**
     * Sends the entities as one collection bound as list and returns no count.
     */
    void updateBatchByStrategyId(@Param("list") List<PositionDspPos> list);

    /**
     * The Java parameter is ids, but SQL reads it as list.
     */
    List<String> selectPositionIdBystrategyIds(@Param("list") List<Long> ids);
}
