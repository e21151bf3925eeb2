/*
 * Serializable cache entry binding an app ID to a game template code, holding the active game
 * configuration as a JSON string plus a status; Lombok generates accessors and toString.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * @Description 应用游戏模板缓存信息
 **/
@Data
@ToString
public class AppGameTemplateCacheVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;
    /** 应用ID */
    private String appId;
    /** 游戏模板code */
    private String code;
    /** 生效中的游戏配置 */
    private String jsonConfig;
    /** 状态 */
    private Integer status;
}
