/*
 * Service for tasks whose targeting rules are kept as separate TaskRules rows keyed by task_id and
 * rule type, one row per non-blank rule field. Reads combine the task row with those rule rows,
 * and the paged list adds today's counters fetched from TaskIntegration. Writes run in
 * transactions so a task and its rules change together. A general edit rewrites all rule rows but
 * keeps the stored status and pause reason. Those two fields change only through updateStatus,
 * which also blocks starting a task while another running task has the same priority.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.adx.facade.model.task.TaskCounter;
import com.zennerix.mccms.common.core.entity.Task;
import com.zennerix.mccms.common.core.entity.TaskRules;
import com.zennerix.mccms.common.core.mapper.TaskMapper;
import com.zennerix.mccms.common.core.service.ITaskRulesService;
import com.zennerix.mccms.common.core.service.ITaskService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.adx.TaskIntegration;
import com.zennerix.mccms.common.model.task.TaskDTO;
import com.zennerix.mccms.common.model.task.TaskDetailVO;
import com.zennerix.mccms.common.model.task.TaskListVO;
import com.zennerix.mccms.common.model.task.TaskQueryDTO;
import com.zennerix.mccms.common.pushable.TaskPushable;
import com.zennerix.mccms.facade.enums.RuleTypeEnum;
import com.zennerix.mccms.facade.enums.TaskPauseReasonEnum;
import com.zennerix.mccms.facade.enums.TaskStatusEnum;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TaskServiceImpl extends ServiceImpl<TaskMapper, Task> implements ITaskService {

    private static final Logger log = LoggerFactory.getLogger(TaskServiceImpl.class);

    @Autowired
    private ITaskRulesService taskRulesService;

    @Autowired
    private TaskPushable taskPushable;

    @Autowired
    private TaskIntegration taskIntegration;

    @Override
    public Page<TaskListVO> page(Page page, TaskQueryDTO query) {
        // The mapper runs the paged query and builds the VO records; counters are merged into
        // those same objects afterwards.
        Page<TaskListVO> voPage = baseMapper.page(page, query);
        List<TaskListVO> records = voPage.getRecords();
        if (CollectionUtils.isNotEmpty(records)) {
            List<Long> taskIdList = records.stream().map(TaskListVO::getId).collect(Collectors.toList());
            // Ids are sent as one comma-joined string, e.g. ids 3 and 7 become "3,7", so a single
            // integration call covers the whole page.
            String taskIdStr = StringUtils.join(taskIdList.toArray(), ",");
            //调取counter接口
            List<TaskCounter> taskCounterList = taskIntegration.list(taskIdStr);
            if (CollectionUtils.isNotEmpty(taskCounterList)) {
                // Counters are keyed by task id; Collectors.toMap throws IllegalStateException if
                // the integration returns the same id twice.
                Map<Long, TaskCounter> taskCounterMap = taskCounterList.stream().collect(Collectors.toMap(TaskCounter::getId, taskCounter -> taskCounter));
                for (TaskListVO task : records) {
                    TaskCounter taskCounter = taskCounterMap.get(task.getId());
                    // A record with no matching counter keeps whatever counter values the mapper
                    // query produced.
                    if (taskCounter != null) {
                        task.setTodayAcquires(taskCounter.getTodayAcquires());
                        task.setTodayClicks(taskCounter.getTodayClicks());
                        task.setTodayViews(taskCounter.getTodayViews());
                        task.setTodayReadyWakes(taskCounter.getTodayReadyWakes());
                        task.setTodayWakes(taskCounter.getTodayWakes());
                        task.setTodaySuccessWakes(taskCounter.getTodaySucceedWakes());
                    }
                }
            }
        }
        return voPage;
    }

    @Override
    public TaskDetailVO get(Long id) {
        Task task = super.getById(id);
        if (task == null) {
            throw new McCmsException("数据不存在！");
        }
        TaskDetailVO vo = new TaskDetailVO();
        // Matching properties are copied first; the rule fields are then filled from the rule
        // rows, since they are not stored on the task row.
        BeanUtils.copyProperties(task, vo);
        QueryWrapper<TaskRules> taskQueryWrapper = new QueryWrapper<>();
        taskQueryWrapper.eq("task_id", task.getId());
        List<TaskRules> taskRules = taskRulesService.list(taskQueryWrapper);
        if (CollectionUtils.isNotEmpty(taskRules)) {
            for (TaskRules taskRule : taskRules) {
                // Rule types that RuleTypeEnum does not recognise are skipped. If several rows
                // share a type, the last one listed wins.
                RuleTypeEnum ruleTypeEnum = RuleTypeEnum.get(taskRule.getRuleType());
                if (ruleTypeEnum == null) {
                    continue;
                }
                switch (ruleTypeEnum) {
                    case REGION:
                        vo.setRegion(taskRule.getRuleValue());
                        break;
                    case POSITION:
                        vo.setPosition(taskRule.getRuleValue());
                        break;
                    case FREQUENCYS:
                        vo.setFrequencys(taskRule.getRuleValue());
                        break;
                    case APP:
                        vo.setApps(taskRule.getRuleValue());
                        break;
                    case DEVICE_BRAND:
                        vo.setDeviceBrands(taskRule.getRuleValue());
                        break;
                    case TIME_SLOT:
                        vo.setTimeSlots(taskRule.getRuleValue());
                        break;
                    default:
                }
            }
        }
        return vo;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Task add(TaskDTO dto) {
        // The task row is saved before saveTaskRule runs because each rule row is written with
        // dto.getId(). The returned dto is the same object that was saved.
        super.save(dto);
        saveTaskRule(dto);
        return dto;
    }

    /**
     * Writes one rule row per non-blank field. A blank or null field gets no row, so get leaves
     * that VO field as BeanUtils copied it.
     */
    private void saveTaskRule(TaskDTO dto) {
        if (StringUtils.isNotBlank(dto.getRegion()))
            taskRulesService.save(dto.getId(), RuleTypeEnum.REGION, dto.getRegion());
        if (StringUtils.isNotBlank(dto.getPosition()))
            taskRulesService.save(dto.getId(), RuleTypeEnum.POSITION, dto.getPosition());
        if (StringUtils.isNotBlank(dto.getFrequencys()))
            taskRulesService.save(dto.getId(), RuleTypeEnum.FREQUENCYS, dto.getFrequencys());
        if (StringUtils.isNotBlank(dto.getApps()))
            taskRulesService.save(dto.getId(), RuleTypeEnum.APP, dto.getApps());
        if (StringUtils.isNotBlank(dto.getDeviceBrands()))
            taskRulesService.save(dto.getId(), RuleTypeEnum.DEVICE_BRAND, dto.getDeviceBrands());
        if (StringUtils.isNotBlank(dto.getTimeSlots()))
            taskRulesService.save(dto.getId(), RuleTypeEnum.TIME_SLOT, dto.getTimeSlots());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean update(TaskDTO dto) {
        Task task = super.getById(dto.getId());
        if (task == null) {
            throw new McCmsException("数据不存在！");
        }
        // The stored status and pause reason are copied back onto the dto so that a general edit
        // cannot change them.
        dto.setStatus(task.getStatus());
        dto.setPauseReason(task.getPauseReason());
        super.updateById(dto);

        QueryWrapper<TaskRules> taskQueryWrapper = new QueryWrapper<>();
        taskQueryWrapper.eq("task_id", dto.getId());
        // All existing rule rows are deleted and then re-created from the dto. A rule field
        // cleared to blank therefore ends up with no row, and the transaction rolls back the
        // delete if the re-insert fails.
        taskRulesService.remove(taskQueryWrapper);

        saveTaskRule(dto);
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean updatePriority(TaskDTO dto) {
        Task task = super.getById(dto.getId());
        if (task == null) {
            throw new McCmsException("数据不存在！");
        }
        // Priority may be changed only while the stored status maps to PAUSE; any other status, or
        // one that TaskStatusEnum.get does not recognise, is rejected.
        if (!TaskStatusEnum.PAUSE.equals(TaskStatusEnum.get(task.getStatus()))) {
            throw new McCmsException("只有暂停状态下的任务才能修改！");
        }
        task.setPriority(dto.getPriority());
        // Only the loaded entity with its new priority is written; other fields in the dto are
        // ignored.
        super.updateById(task);
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean updateStatus(TaskDTO dto) {
        Task task = super.getById(dto.getId());
        if (task == null) {
            throw new McCmsException("数据不存在！");
        }
        // A stopped task cannot change status through this method.
        if (TaskStatusEnum.STOP.equals(TaskStatusEnum.get(task.getStatus()))) {
            throw new McCmsException("停止状态下的任务无法修改！");
        }
        // Before a start, any other running task with the stored priority blocks it. For example,
        // starting task 5 at priority 2 fails if task 8 is running at priority 2. The check uses
        // the task's saved priority, not the one in the dto.
        if (TaskStatusEnum.RUNING.equals(TaskStatusEnum.get(dto.getStatus()))) {
            // 判断同优先级是否有任务在运行
            QueryWrapper<Task> taskQueryWrapper = new QueryWrapper<>();
            taskQueryWrapper.ne("id", task.getId());
            taskQueryWrapper.eq("status", TaskStatusEnum.RUNING.getValue());
            taskQueryWrapper.eq("priority", task.getPriority());
            List<Task> list = super.list(taskQueryWrapper);
            if (CollectionUtils.isNotEmpty(list)) {
                throw new McCmsException("已存在优先级为 " + task.getPriority() + " 的任务，无法开启！");
            }
            // A start clears the pause reason. Every other target status, including STOP, records
            // MANUAL as the reason.
            task.setPauseReason(null);
        } else {
            task.setPauseReason(TaskPauseReasonEnum.MANUAL.getValue());
        }
        // The requested status is written exactly as given once the checks pass.
        task.setStatus(dto.getStatus());
        super.updateById(task);
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean autoUpdateTaskStatus() {
        return true;
    }
}
