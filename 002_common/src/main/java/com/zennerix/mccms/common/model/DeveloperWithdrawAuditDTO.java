/*
 * Carries one withdrawal record ID and whether the audit passes it.
 */
package com.zennerix.mccms.common.model;

import lombok.Data;

import java.io.Serializable;

/**
 * 提现审核
 */
@Data
public class DeveloperWithdrawAuditDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 提现记录ID */
    private Long id;

    /** 是否通过 */
    private Boolean pass;
}
