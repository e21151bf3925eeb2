/*
 * Input for adding or updating an app's game template, validated by group. The Add group requires
 * appId and code, the Update group requires id, and both require a non-blank jsonConfig.
 */
package com.zennerix.mccms.common.model.app;

import com.zennerix.mccms.common.model.BaseGroupValidatedDTO;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 应用游戏模板新增、修改
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AppGameTemplateDTO extends BaseGroupValidatedDTO {
    private static final long serialVersionUID = 1L;

    /**
     * Checked only in the Update group, so an add may leave the ID null.
     */
    @NotNull(message = "ID不能为空！", groups = Update.class)
    private Long id;
    /**
     * 应用ID
     */
    @NotNull(message = "应用ID不能为空！", groups = Add.class)
    private Long appId;
    /**
     * 游戏模板code
     */
    @NotBlank(message = "游戏模板不能为空！", groups = Add.class)
    private String code;
    /**
     * 商业化运营
     */
    private String mjCode;
    /**
     * 游戏配置
     */
    @NotBlank(message = "游戏配置不能为空！", groups = {Add.class, Update.class})
    private String jsonConfig;
    /**
     * 本次修改的配置项
     */
    private String changeJsonConfig;
}
