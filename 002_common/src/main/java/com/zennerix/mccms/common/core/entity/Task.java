/*
 * A delivery task with type, OS, priority, status (TaskStatusEnum) and pause reason, a
 * view-to-click interval, a wake-to-desktop flag, and total and daily limits for views, clicks and
 * wake-ups. pauseReason uses FieldStrategy.IGNORED, so update-by-id writes it even when null;
 * setting it to null clears the column when the task runs. Other null fields are skipped under the
 * default strategy. Rules attach through TaskRules.taskId.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.Date;

/**
 * <p>
 * 任务
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class Task extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key, referenced by TaskRules.taskId.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 名称 */
    private String name;

    /** 类型 */
    private Integer type;

    /** 操作系统 */
    private Integer os;

    /** 优先级 */
    private Integer priority;

    /** 状态 TaskStatusEnum */
    private Integer status;

    /** 暂停原因 TaskPauseReasonEnum，运行时清空 */
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Integer pauseReason;

    /** 曝光点击间隔 */
    private Integer viewClickInterval;

    /** 是否唤醒到桌面 */
    private Integer wakeUpToDesktop;

    /** 曝光总上限 */
    private Long viewTotalLimit;

    /** 曝光日上限 */
    private Long viewDayLimit;

    /** 点击总上限 */
    private Long clickTotalLimit;

    /** 点击日上限 */
    private Long clickDayLimit;

    /** 唤醒总上限 */
    private Long wakeUpTotalLimit;

    /** 唤醒日上限 */
    private Long wakeUpDayLimit;

    /**
     * Creator and modifier fields are set by the writer.
     */
    private String createUser;

    private Date createTime;

    private String modifyUser;

    private Date modifyTime;
}
