/*
 * Saves task rules through the MyBatis-Plus generic service. The overload here builds one row from
 * a task id, a rule type and the raw rule text.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.TaskRules;
import com.zennerix.mccms.common.core.mapper.TaskRulesMapper;
import com.zennerix.mccms.common.core.service.ITaskRulesService;
import com.zennerix.mccms.facade.enums.RuleTypeEnum;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 任务规则表 服务实现类
 * </p>
 */
@Service
public class TaskRulesServiceImpl extends ServiceImpl<TaskRulesMapper, TaskRules> implements ITaskRulesService {

    /**
     * The enum's value, not its name, goes into ruleType. A null ruleTypeEnum throws
     * NullPointerException before any insert happens.
     */
    @Override
    public Boolean save(Long id, RuleTypeEnum ruleTypeEnum, String rules) {
        return super.save(new TaskRules().setTaskId(id).setRuleType(ruleTypeEnum.getValue()).setRuleValue(rules));
    }
}
