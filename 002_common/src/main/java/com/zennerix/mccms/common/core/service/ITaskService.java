package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.Task;
import com.zennerix.mccms.common.model.task.TaskDTO;
import com.zennerix.mccms.common.model.task.TaskDetailVO;
import com.zennerix.mccms.common.model.task.TaskListVO;
import com.zennerix.mccms.common.model.task.TaskQueryDTO;

/**
 * <p>
 * 任务表 服务类
 * </p>
 *
 */
public interface ITaskService extends IService<Task> {

    /**
     * 分页
     * @param page
     * @param queryDTO
     * @return
     */
    Page<TaskListVO> page(Page page, TaskQueryDTO queryDTO);

    /**
     * 获取
     * @param id
     * @return
     */
    TaskDetailVO get(Long id);

    /**
     * 添加
     * @param taskDTO
     * @return
     */
    Task add(TaskDTO taskDTO);

    /**
     * 编辑
     * @param taskDTO
     * @return
     */
    Boolean update(TaskDTO taskDTO);

    /**
     * 修改优先级
     * @param taskDTO
     * @return
     */
    Boolean updatePriority(TaskDTO taskDTO);

    /**
     * 修改状态
     * @param taskDTO
     * @return
     */
    Boolean updateStatus(TaskDTO taskDTO);

    /**
     * 自动更新状态
     *
     * @return boolean
     */
    Boolean autoUpdateTaskStatus();

}
