package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.TaskRules;

/**
 * 任务规则mapper层
 *
 **/
public interface TaskRulesMapper extends BaseMapper<TaskRules> {

}
