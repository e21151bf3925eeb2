/*
 * Adds to the generic BuriedSwitch CRUD a paged list query that is filtered by a BuriedSwitchDTO.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.BuriedSwitch;
import com.zennerix.mccms.common.model.BuriedSwitchDTO;
import com.zennerix.mccms.common.model.BuriedSwitchVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BuriedSwitchMapper extends BaseMapper<BuriedSwitch> {

    /**
     * The Page argument carries the page number and size, and the filter values are reached in SQL
     * through dto.
     */
    Page<List<BuriedSwitchVO>> list(Page page, @Param("dto") BuriedSwitchDTO dto);

}
