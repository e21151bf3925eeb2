/*
 * Updates a task's status and pause reason by id and, when the update succeeds, pushes the task id
 * out through TaskPushable.
 */
package com.zennerix.mccms.facade;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.Task;
import com.zennerix.mccms.common.core.mapper.TaskMapper;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.pushable.TaskPushable;
import com.zennerix.mccms.facade.service.ITaskFacadeService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
public class TaskFacadeServiceImpl extends ServiceImpl<TaskMapper, Task> implements ITaskFacadeService {
    @Autowired
    private TaskPushable taskPushable;

    @Override
    public ResponseEntity<Boolean> updateStatus(Long id, Integer status, Integer pauseReason) {
        Task task = super.getById(id);
        // A missing id raises McCmsException instead of returning false, so callers can tell an
        // absent task from a failed update.
        if (task == null) {
            throw new McCmsException("数据不存在！");
        }
        task.setStatus(status);
        task.setPauseReason(pauseReason);
        boolean result = super.updateById(task);
        // The push happens only when updateById reports success, so a failed update is never
        // announced.
        if (result) {
            taskPushable.push(id);
        }
        return ResponseEntity.ok(result);
    }
}
