/*
 * Stand-in for the ADX service's cached task: the task (the fields kept here) with its rules,
 * as mccms pushes it.
 */
package com.zennerix.adx.facade.rule.task;

import java.io.Serializable;

import lombok.Data;

@Data
public class TaskOfRules implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

    private Integer type;

    private Integer os;

    private Integer priority;

    private Integer status;

    private Integer pauseReason;

    private Rule region;

    private Rule position;

    private Rule frequencys;

    private Rule apps;

    private Rule deviceBrands;

    private Rule timeSlots;
}
