/*
 * Audit request for an app game template; Bean Validation rejects it when either the id or the
 * pass flag is null.
 */
package com.zennerix.mccms.common.model.app;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class AppGameTemplateAuditDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 应用游戏模板ID
     */
    @NotNull(message = "ID不能为空！")
    private Long id;
    /**
     * 审核通过
     */
    @NotNull(message = "审核不能为空！")
    private Boolean auditPass;
}
