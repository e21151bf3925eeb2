/*
 * Gives data access to scene-mode DSP entrance creatives: BaseMapper supplies generic CRUD, and
 * one extra query returns paged creative list rows.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.SceneDspEntranceCreative;
import com.zennerix.mccms.common.model.position.CreativeListVO;
import com.zennerix.mccms.common.model.position.SceneDspEntranceCreativeQueryDTO;

import org.apache.ibatis.annotations.Param;

/**
 * 场景模式DSP入口 创意 mapper层
 *
 **/
public interface SceneDspEntranceCreativeMapper  extends BaseMapper<SceneDspEntranceCreative> {

    /**
     * Filters reach the mapped statement under the name dto, and the Page argument carries the
     * page request.
     */
    Page<CreativeListVO> pageBySearch(Page page, @Param("dto") SceneDspEntranceCreativeQueryDTO dto);
}
