/*
 * One rule of a task: the task id, a rule type (RuleTypeEnum) and the rule content as a string, so
 * one task can have several rule rows.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 任务规则
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class TaskRules extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 任务id */
    private Long taskId;

    /** 规则类型 RuleTypeEnum */
    private Integer ruleType;

    /** 规则内容 */
    private String ruleValue;
}
