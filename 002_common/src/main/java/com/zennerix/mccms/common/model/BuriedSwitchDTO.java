/*
 * Carries input for a buried switch between an ad position and an ad endpoint position: two
 * required IDs, an open flag, free-text filters for developer, app, position and endpoint, and
 * paging values.
 */
package com.zennerix.mccms.common.model;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class BuriedSwitchDTO implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;
    /**
     * 修改使用
     */
    private Long id;
    /**
     * 广告位ID，用于接口
     */
    @NotBlank(message = "广告位ID不能为空")
    private String positionId;
    /**
     * 广告端点ID
     */
    @NotBlank(message = "广告端点ID不能为空")
    private String dspPosid;
    /**
     * 埋藏开关状态，0：关，1：开；
     */
    private Integer opened;
    /**
     * 开发者姓名或者ID
     */
    private String developerIdOrName;
    /**
     * 应用名称或者ID
     */
    private String appIdOrName;
    /**
     * 广告位名称或者ID
     */
    private String positionIdOrName;
    /**
     * 广告端点名称或者ID
     */
    private String dspIdOrName;

    /**
     * This is a separate property from dspPosid even though the names differ only in the case of
     * one letter; Lombok gives them distinct accessors, getDspPosid and getDspPosId.
     */
    private String dspPosId;

    /**
     * These are the paging defaults when the caller sends none: page 1, with 20 rows per page.
     */
    private Integer pageSize = 20;
    private Integer pageNum = 1;
}
