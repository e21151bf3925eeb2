/*
 * Enumerates the task states running, paused and stopped as codes 1, 2 and 3.
 */
package com.zennerix.mccms.facade.enums;

/**
 * 任务状态
 */
public enum TaskStatusEnum {

    /** 运行中 */
    RUNING(1),
    /** 暂停 */
    PAUSE(2),
    /** 停止 */
    STOP(3);

    private final Integer value;

    TaskStatusEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Linear scan by code; unmatched or null input gives null, e.g. get(2) gives PAUSE and get(0)
     * gives null.
     */
    public static TaskStatusEnum get(Integer value) {
        for (TaskStatusEnum e : values()) {
            if (e.value.equals(value)) {
                return e;
            }
        }
        return null;
    }
}
