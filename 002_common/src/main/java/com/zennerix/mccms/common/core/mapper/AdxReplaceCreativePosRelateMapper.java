/*
 * Adds to the generic CRUD for creative-to-position links a query that returns view objects for
 * one position on one date.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.AdxReplaceCreativePosRelate;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativePosRelateVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AdxReplaceCreativePosRelateMapper extends BaseMapper<AdxReplaceCreativePosRelate> {
    /**
     * Both values are bound by name. theDate is passed as a plain String and is never parsed in
     * Java.
     */
    List<AdxReplaceCreativePosRelateVO> selectByPosId(@Param("posId") Long posId,
        @Param("theDate") String theDate);
}
