/*
 * Defines a single task pause reason, manual pause, stored as code 1.
 */
package com.zennerix.mccms.facade.enums;

/**
 * 任务暂停原因（其它原因由投放服务经任务 facade 写入）
 */
public enum TaskPauseReasonEnum {

    /** 手动暂停 */
    MANUAL(1);

    private final Integer value;

    /**
     * No lookup by code exists here, so stored codes other than 1 have no matching constant.
     */
    TaskPauseReasonEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
