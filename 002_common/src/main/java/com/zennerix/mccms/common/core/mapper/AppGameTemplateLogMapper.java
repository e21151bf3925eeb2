/*
 * Adds two reads to the template log CRUD: a paged search driven by a query DTO, and a list of
 * logs picked by audit status.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.AppGameTemplateLog;
import com.zennerix.mccms.common.model.app.AppGameTemplateLogQueryDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppGameTemplateLogMapper extends BaseMapper<AppGameTemplateLog> {

    /**
     * The Page argument supplies the page number and size. Filter fields are reached in SQL
     * through the dto binding.
     */
    Page<AppGameTemplateLog> pageBySearch(Page page, @Param("dto") AppGameTemplateLogQueryDTO logDTO);

    /**
     * The Integer is exposed to SQL as auditStatus, not under its Java name state.
     */
    List<AppGameTemplateLog> findNeedAutoSyncList(@Param("auditStatus") Integer state);
}
