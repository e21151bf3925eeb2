/*
 * Data access for task templates: BaseMapper CRUD plus a template list search without paging.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.TaskTemplate;
import com.zennerix.mccms.common.model.task.TaskTemplateListVO;
import com.zennerix.mccms.common.model.task.TaskTemplateQueryDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 任务模板mapper层
 *
 **/
public interface TaskTemplateMapper extends BaseMapper<TaskTemplate> {

    /**
     * Takes no Page argument, so it returns every match the statement yields; filters are bound as
     * query.
     */
    List<TaskTemplateListVO> list(@Param("query") TaskTemplateQueryDTO query);

}
