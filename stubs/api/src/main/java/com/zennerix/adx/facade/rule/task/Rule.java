/*
 * Stand-in for the ADX service's task rule: one targeting rule of a task in the ADX cache.
 */
package com.zennerix.adx.facade.rule.task;

import java.io.Serializable;

import lombok.Data;

@Data
public class Rule implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long taskId;

    private Integer ruleType;

    private String ruleValue;
}
