/*
 * Adds to the generic DspCreative CRUD a paged query for the audit listing.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.DspCreative;
import com.zennerix.mccms.common.model.dsp.DspCreativeQueryDTO;

import org.apache.ibatis.annotations.Param;

public interface DspCreativeMapper extends BaseMapper<DspCreative> {

    /**
     * The Page argument gives the page number and size. The filters are bound as query, not under
     * the Java parameter name.
     */
    Page<DspCreative> pageByAudit(Page objectPage, @Param("query") DspCreativeQueryDTO dspCreativeReqDTO);
}
