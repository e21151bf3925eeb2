/*
 * Serializable Lombok holder that pairs an app and an ad position with settlement terms. Only
 * settleType is constrained: @NotNull fails when it is null, but it is checked only when a Bean
 * Validator runs, not on assignment, and settleConfig may stay null.
 */
package com.zennerix.mccms.common.model.dsp;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class AdvertPointVO implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * 参与分成的应用ID
     */
    private String appId;

    /**
     * 参与分成的应用名称
     */
    private String appName;

    /**
     * 参与分成的应用包名
     */
    private String appPackage;

    /**
     * 参与分成的广告位ID
     */
    private String positionId;

    /**
     * 参与分成的广告位名称
     */
    private String positionName;

    /**
     * 结算方式
     */
    @NotNull(message = "结算方式不能为空")
    private Integer settleType;

    /**
     * 结算配置
     */
    private BigDecimal settleConfig;
}
