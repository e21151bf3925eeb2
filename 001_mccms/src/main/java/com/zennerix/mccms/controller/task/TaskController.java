/*
 * Exposes REST endpoints under /task for paging, reading, creating and changing tasks, and each
 * one hands storage to ITaskService. Every write endpoint passes a task id to TaskPushable after
 * the service call returns, so nothing is pushed if that call throws. Create and full update both
 * run validateArgs first. That method rejects a missing name, type or os and fills null limits
 * with zero. Both then stamp the caller's username from getUser and the current time. The priority
 * and status endpoints skip validation and user stamping, and pass the DTO through as sent.
 */
package com.zennerix.mccms.controller.task;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.OrderItem;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.Task;
import com.zennerix.mccms.common.core.service.ITaskService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.task.TaskDTO;
import com.zennerix.mccms.common.model.task.TaskDetailVO;
import com.zennerix.mccms.common.model.task.TaskListVO;
import com.zennerix.mccms.common.model.task.TaskQueryDTO;
import com.zennerix.mccms.common.pushable.TaskPushable;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.warcar.aspect.before.LogBefore;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/task")
public class TaskController extends HelperBaseController {

    private static final Logger log = LoggerFactory.getLogger(TaskController.class);

    /**
     * Default ordering for page when the client sends none: status ascending, then the highest id
     * first within each status.
     */
    private static final OrderItem SORT_STATUS = OrderItem.asc("status");
    private static final OrderItem SORT_ID = OrderItem.desc("id");

    @Autowired
    private ITaskService taskService;
    @Autowired
    private TaskPushable taskPushable;

    @GetMapping("/page")
    public ResponseEntity<IPage<TaskListVO>> page(Page<Task> page, TaskQueryDTO query, HttpServletRequest request, HttpServletResponse response) {
        // The defaults are added only when the request bound no sort columns. Any order the client
        // supplies replaces both defaults rather than being combined with them.
        if (CollectionUtils.isEmpty(page.getOrders())) {
            page.getOrders().add(SORT_STATUS);
            page.getOrders().add(SORT_ID);
        }
        return ResponseEntity.ok(taskService.page(page, query));
    }

    @GetMapping("/get")
    public ResponseEntity<TaskDetailVO> get(@RequestParam("id") Long id) {
        return ResponseEntity.ok(taskService.get(id));
    }

    @LogBefore(operType = "/task/add", keyName = "新增任务")
    @PostMapping("/add")
    public ResponseEntity<Boolean> add(@RequestBody TaskDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // Validation runs before the user lookup, so a rejected body fails with McCmsException
        // before anything is stamped or saved.
        validateArgs(dto);
        UserVo user = getUser(request, response);
        dto.setCreateUser(user.getUsername());
        dto.setCreateTime(new Date());
        Task task = taskService.add(dto);
        // The pushed id comes from the Task returned by add, since the incoming DTO carries no id
        // for a new task here.
        taskPushable.push(task.getId());
        return ResponseEntity.ok(Boolean.TRUE);
    }

    /**
     * Throws McCmsException for a blank name, a null type or a null os. Otherwise it changes the
     * DTO in place, replacing each null click interval, wake-up flag, and view, click or wake-up
     * limit with zero. For example, a body with only name, type and os reaches the service with
     * the interval and wake-up flag set to 0 and all six limits set to 0L.
     */
    private void validateArgs(@RequestBody TaskDTO dto) {
        if (StringUtils.isBlank(dto.getName())) {
            throw new McCmsException("名称不能为空！");
        }
        if (dto.getType() == null) {
            throw new McCmsException("类型不能为空！");
        }
        if (dto.getOs() == null) {
            throw new McCmsException("操作系统为空！");
        }
        if (dto.getViewClickInterval() == null) {
            dto.setViewClickInterval(0);
        }
        if (dto.getWakeUpToDesktop() == null) {
            dto.setWakeUpToDesktop(0);
        }
        if (dto.getViewTotalLimit() == null) {
            dto.setViewTotalLimit(0L);
        }
        if (dto.getViewDayLimit() == null) {
            dto.setViewDayLimit(0L);
        }
        if (dto.getClickTotalLimit() == null) {
            dto.setClickTotalLimit(0L);
        }
        if (dto.getClickDayLimit() == null) {
            dto.setClickDayLimit(0L);
        }
        if (dto.getWakeUpTotalLimit() == null) {
            dto.setWakeUpTotalLimit(0L);
        }
        if (dto.getWakeUpDayLimit() == null) {
            dto.setWakeUpDayLimit(0L);
        }
    }

    @LogBefore(operType = "/task/update", keyName = "修改任务")
    @PutMapping("/update")
    public ResponseEntity<Boolean> update(@RequestBody TaskDTO dto, HttpServletRequest request, HttpServletResponse response) {
        validateArgs(dto);
        UserVo user = getUser(request, response);
        dto.setModifyUser(user.getUsername());
        dto.setModifyTime(new Date());
        // Unlike add, the pushed id is the one the client sent in the DTO, and the push happens
        // whatever Boolean the service returned.
        Boolean update = taskService.update(dto);
        taskPushable.push(dto.getId());
        return ResponseEntity.ok(update);
    }

    @LogBefore(operType = "/task/updatePriority", keyName = "任务优先级修改")
    @PutMapping("/updatePriority")
    public ResponseEntity<Boolean> updatePriority(@RequestBody TaskDTO dto) {
        // No validation or modifier stamping happens here; the DTO goes to the service exactly as
        // received.
        Boolean result = taskService.updatePriority(dto);
        taskPushable.push(dto.getId());
        return ResponseEntity.ok(result);
    }

    @LogBefore(operType = "/task/updateStatus", keyName = "任务状态修改")
    @PutMapping("/updateStatus")
    public ResponseEntity<Boolean> updateStatus(@RequestBody TaskDTO dto) {
        Boolean result = taskService.updateStatus(dto);
        taskPushable.push(dto.getId());
        return ResponseEntity.ok(result);
    }

}
