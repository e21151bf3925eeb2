/*
 * List row for an app's game template: its app, code, business operations owner, status, audit
 * status and whether the current configuration has taken effect.
 */
package com.zennerix.mccms.common.model.app;

import java.io.Serializable;

import lombok.Data;

/**
 * 应用游戏模板列表
 */
@Data
public class AppGameTemplateListVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 应用ID
     */
    private Long appId;
    /**
     * 游戏模板code
     */
    private String code;
    /**
     * 商业化运营
     */
    private String mjCode;
    /**
     * Display name shown beside mjCode.
     */
    private String mjName;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 审核状态
     */
    private Integer auditStatus;
    /**
     * 当前配置是否生效
     */
    private Integer currentConfigEffectStatus;
}
