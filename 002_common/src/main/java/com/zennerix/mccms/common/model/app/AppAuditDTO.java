/*
 * Carries one app audit decision; @NotNull rejects a missing appId or auditPass when the object is
 * validated, while the refusal IDs and reason have no constraint.
 */
package com.zennerix.mccms.common.model.app;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class AppAuditDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 媒体ID
     */
    @NotNull(message = "应用ID不能为空！")
    private Long appId;
    /**
     * 审核通过
     */
    @NotNull(message = "审核不能为空！")
    private Boolean auditPass;
    /**
     * 审核拒绝IDS
     */
    private String reviewRefuseIds;
    /**
     * 理由
     */
    private String refuseReason;
}
