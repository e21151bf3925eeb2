/*
 * Stand-in for the ADX service's task counter: today's counts of a task as ADX serves it.
 */
package com.zennerix.adx.facade.model.task;

import java.io.Serializable;

import lombok.Data;

@Data
public class TaskCounter implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 任务id */
    private Long id;

    private Long todayViews;

    private Long todayClicks;

    private Long todayAcquires;

    private Long todayReadyWakes;

    private Long todayWakes;

    private Long todaySucceedWakes;
}
