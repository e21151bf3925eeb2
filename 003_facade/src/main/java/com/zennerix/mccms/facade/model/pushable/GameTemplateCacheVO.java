/*
 * Serializable cache entry for a game template, holding only its ID, name and status, with
 * Lombok-generated accessors and toString.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * @Description 游戏模板缓存信息
 **/
@Data
@ToString
public class GameTemplateCacheVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;
    /** 模板名称 */
    private String name;
    /** 状态 */
    private Integer status;
}
