package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.TaskRules;
import com.zennerix.mccms.facade.enums.RuleTypeEnum;

/**
 * <p>
 * 任务规则表 服务类
 * </p>
 *
 */
public interface ITaskRulesService extends IService<TaskRules> {

    /**
     * 保存任务规则
     * @param id 任务Id
     * @param ruleTypeEnum 规则类型
     * @param rules 规则内容
     * @return
     */
    Boolean save(Long id, RuleTypeEnum ruleTypeEnum, String rules);
}
