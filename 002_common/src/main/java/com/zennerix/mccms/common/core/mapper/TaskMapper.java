/*
 * Data access for tasks: BaseMapper CRUD plus a paged task list search.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.Task;
import com.zennerix.mccms.common.model.task.TaskListVO;
import com.zennerix.mccms.common.model.task.TaskQueryDTO;

import org.apache.ibatis.annotations.Param;

/**
 * 任务管理mapper层
 *
 **/
public interface TaskMapper extends BaseMapper<Task> {

    /**
     * Filters reach the statement as query, not as dto like in the scene mappers, and results come
     * back as TaskListVO rows.
     */
    Page<TaskListVO> page(Page page, @Param("query") TaskQueryDTO query);
    
}
