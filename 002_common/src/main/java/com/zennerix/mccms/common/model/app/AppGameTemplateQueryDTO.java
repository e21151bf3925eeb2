/*
 * Optional filters for listing app game templates by app, template code and audit status.
 */
package com.zennerix.mccms.common.model.app;

import java.io.Serializable;

import lombok.Data;

/**
 * 应用游戏模板查询
 */
@Data
public class AppGameTemplateQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 应用ID
     */
    private Long appId;
    /**
     * 游戏模板code
     */
    private String code;
    /**
     * 审核状态
     */
    private Integer auditStatus;
}
