/*
 * Filters the change log of one app game template. The template ID is required under default
 * validation; audit status is an optional filter.
 */
package com.zennerix.mccms.common.model.app;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 应用游戏模板日志查询
 */
@Data
public class AppGameTemplateLogQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 应用游戏模板ID
     */
    @NotNull(message = "应用游戏模板ID不能为空！")
    private Long appGameTemplateId;
    /**
     * 审核状态
     */
    private Integer auditStatus;
}
