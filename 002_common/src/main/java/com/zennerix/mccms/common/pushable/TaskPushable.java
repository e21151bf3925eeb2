/*
 * Builds a snapshot of one task together with its targeting rules and pushes it, as JSON bytes,
 * through the cache-push integration on the ADX service cache topic. push drives the flow: it
 * calls of(taskId), which loads the task, copies its properties into a TaskOfRules, then loads the
 * task's rule rows and places each recognised rule type into its matching field. Any failure while
 * building or sending is logged with the full stack trace and rethrown as McCmsException, so
 * callers see a single error type.
 */
package com.zennerix.mccms.common.pushable;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zennerix.adx.facade.rule.task.Rule;
import com.zennerix.adx.facade.rule.task.TaskOfRules;
import com.zennerix.mccms.common.core.entity.Task;
import com.zennerix.mccms.common.core.entity.TaskRules;
import com.zennerix.mccms.common.core.service.ITaskRulesService;
import com.zennerix.mccms.common.core.service.ITaskService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.pushable.CachePushableIntegration;
import com.zennerix.mccms.facade.constant.pushable.CachePushableServiceEnum;
import com.zennerix.mccms.facade.constant.pushable.CachePushableTopicEnum;
import com.zennerix.mccms.facade.enums.RuleTypeEnum;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TaskPushable {

    private static final Logger log = LoggerFactory.getLogger(TaskPushable.class);

    @Autowired
    private CachePushableIntegration cachePushableIntegration;
    @Autowired
    private ITaskService taskService;
    @Autowired
    private ITaskRulesService taskRulesService;

    public void push(Long taskId){
        // The extra parameters sent with the payload hold only the task id, under the key
        // "taskId".
        Map<String, Object> parameters = new HashedMap();
        parameters.put("taskId", taskId);
        try {
            // of(taskId) is evaluated inside the try, so a database error or a missing task also
            // ends as McCmsException. With a missing task, Spring's copyProperties rejects the
            // null source.
            cachePushableIntegration.push(CachePushableServiceEnum.TASK, JSONArray.toJSONBytes(of(taskId)),
                    parameters, CachePushableTopicEnum.ADX_SERVICE_CACHE_PUSH);
        } catch (Exception e) {
            log.error("push error: taskId={},e={}", taskId, ExceptionUtils.getFullStackTrace(e));
            // The original exception is not attached as the cause; only the log line above keeps
            // its stack trace.
            throw new McCmsException("消息推送失败");
        }
    }

    private TaskOfRules of(Long taskId) {
        Task task = taskService.getById(taskId);
        TaskOfRules vo = new TaskOfRules();
        // Copies the readable task properties onto the same-named writable properties of the value
        // object; rules are filled in afterwards.
        BeanUtils.copyProperties(task, vo);
        QueryWrapper<TaskRules> taskQueryWrapper = new QueryWrapper<>();
        // Matches on the raw column name, so a renamed column must also be changed here.
        taskQueryWrapper.eq("task_id", task.getId());
        List<TaskRules> taskRules = taskRulesService.list(taskQueryWrapper);
        if (CollectionUtils.isNotEmpty(taskRules)) {
            for (TaskRules taskRule : taskRules) {
                // A rule type that RuleTypeEnum.get cannot resolve comes back as null and is
                // skipped, so unknown stored types are ignored rather than failing the push.
                RuleTypeEnum ruleTypeEnum = RuleTypeEnum.get(taskRule.getRuleType());
                if (ruleTypeEnum == null) {
                    continue;
                }
                // Each case copies the row into a fresh Rule and sets one field. If two rows share
                // a type, the later one in list order overwrites the earlier, so at most one rule
                // per type is pushed. Enum values without a case here are dropped.
                switch (ruleTypeEnum) {
                    case REGION:
                        Rule rule = new Rule();
                        BeanUtils.copyProperties(taskRule, rule);
                        vo.setRegion(rule);
                        break;
                    case POSITION:
                        Rule position = new Rule();
                        BeanUtils.copyProperties(taskRule, position);
                        vo.setPosition(position);
                        break;
                    case FREQUENCYS:
                        Rule frequencys = new Rule();
                        BeanUtils.copyProperties(taskRule, frequencys);
                        vo.setFrequencys(frequencys);
                        break;
                    case APP:
                        Rule app = new Rule();
                        BeanUtils.copyProperties(taskRule, app);
                        vo.setApps(app);
                        break;
                    case DEVICE_BRAND:
                        Rule deviceBrand = new Rule();
                        BeanUtils.copyProperties(taskRule, deviceBrand);
                        vo.setDeviceBrands(deviceBrand);
                        break;
                    case TIME_SLOT:
                        Rule timeSlot = new Rule();
                        BeanUtils.copyProperties(taskRule, timeSlot);
                        vo.setTimeSlots(timeSlot);
                        break;
                }
            }
        }
        // With no rule rows, the result carries only the task's copied properties and every rule
        // field keeps its default.
        return vo;
    }
}
