/*
 * Adds to the AppGameTemplate CRUD a paged search that returns list view objects. It also has bulk
 * status updates: pass and refuse both take an audit status and a config effect status, and
 * another update sets the status by template code. Each update returns the number of rows
 * affected.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.AppGameTemplate;
import com.zennerix.mccms.common.model.app.AppGameTemplateListVO;
import com.zennerix.mccms.common.model.app.AppGameTemplateQueryDTO;

import org.apache.ibatis.annotations.Param;

public interface AppGameTemplateMapper extends BaseMapper<AppGameTemplate> {
    /**
     * The Page argument carries the paging parameters, and the search fields are bound as dto.
     */
    Page<AppGameTemplateListVO> pageBySearch(Page page, @Param("dto") AppGameTemplateQueryDTO appGameTemplateQueryDTO);

    /**
     * 变更状态为已通过状态，并切换生效版本为配置版本
     * @return 影响行数
     */
    int updatePass(@Param("auditStatus") Integer auditStatus, @Param("currentConfigEffectStatus") Integer currentConfigEffectStatus);
    /**
     * Binds the same two named values as updatePass and returns the affected row count.
     */
    int updateRefuse(@Param("auditStatus") Integer auditStatus, @Param("currentConfigEffectStatus") Integer currentConfigEffectStatus);

    /**
     * 更新状态
     *
     * @param code 模版唯一code
     * @param state 状态
     * @return 影响行数
     */
    int updateStatus(@Param("code") String code, @Param("status") Integer state);
}
