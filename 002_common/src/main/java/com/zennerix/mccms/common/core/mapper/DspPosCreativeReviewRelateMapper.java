/*
 * Adds to the CRUD for creative-review-to-position links, registered as a Spring repository bean,
 * a query of view objects for one position on a date.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.DspPosCreativeReviewRelate;
import com.zennerix.mccms.common.model.creative.CreativeReviewPosRelateVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface DspPosCreativeReviewRelateMapper extends BaseMapper<DspPosCreativeReviewRelate> {
    /**
     * posId and theDate are bound by name. The date travels as a String and is never parsed in
     * Java.
     */
    List<CreativeReviewPosRelateVO> selectByPosId(@Param("posId") Long posId, @Param("theDate")String theDate);
}
