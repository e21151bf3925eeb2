/*
 * Detail view that adds, to the list row, the live game configuration and the one still waiting to
 * take effect.
 */
package com.zennerix.mccms.common.model.app;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 应用游戏模板详情
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AppGameTemplateDetailVO extends AppGameTemplateListVO {
    private static final long serialVersionUID = 1L;
    /**
     * 生效中的游戏配置
     */
    private String jsonConfig;
    /**
     * 待生效的游戏配置
     */
    private String newJsonConfig;
}
