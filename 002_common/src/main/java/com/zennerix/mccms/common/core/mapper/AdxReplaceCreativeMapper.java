/*
 * Adds two custom reads to the AdxReplaceCreative CRUD. One reads the positions related to a
 * creative, and the other reads one creative that matches a sample entity.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.AdxReplaceCreative;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeRelatePosInfoVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AdxReplaceCreativeMapper extends BaseMapper<AdxReplaceCreative> {

    /**
     * The statement refers to the id as creativeId.
     */
    List<AdxReplaceCreativeRelatePosInfoVO> selectPositionInfo(@Param("creativeId") Long creativeId);

    /**
     * The whole entity is bound as creative, so its fields can act as match conditions. MyBatis
     * throws if the statement returns more than one row.
     */
    AdxReplaceCreative selectOneByCreative(@Param("creative") AdxReplaceCreative creative);
}
