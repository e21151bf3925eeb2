/*
 * Stand-in for the SSP (mcssp) library's audit results.
 */
package com.zennerix.mcssp.common.enums;

public enum AuditResultsEnum {

    WAIT(0, "待审核"),
    PASS(1, "审核通过"),
    REFUSE(2, "审核拒绝");

    private final Integer status;

    private final String desc;

    AuditResultsEnum(Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public static AuditResultsEnum get(Integer status) {
        for (AuditResultsEnum e : values()) {
            if (e.status.equals(status)) {
                return e;
            }
        }
        return null;
    }
}
