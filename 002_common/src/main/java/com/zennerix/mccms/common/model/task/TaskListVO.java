/*
 * List row that extends the task entity with today's counts of views, clicks, acquires, ready
 * wakes, wakes and successful wakes.
 */
package com.zennerix.mccms.common.model.task;

import com.zennerix.mccms.common.core.entity.Task;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 任务列表：任务及投放服务的今日计数
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TaskListVO extends Task {

    private static final long serialVersionUID = 1L;

    private Long todayViews;

    private Long todayClicks;

    private Long todayAcquires;

    private Long todayReadyWakes;

    private Long todayWakes;

    private Long todaySuccessWakes;
}
