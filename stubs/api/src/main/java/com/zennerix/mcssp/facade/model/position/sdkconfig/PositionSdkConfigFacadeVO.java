/*
 * Stand-in for the SSP (mcssp) facade's SDK channel configuration of an ad position.
 */
package com.zennerix.mcssp.facade.model.position.sdkconfig;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class PositionSdkConfigFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String positionId;
    /** PositionSdkConfigChannelEnum code */
    private String channelType;
    private String channelApplicationId;
    private String channelPositionId;
    private Integer sort;
    /** 0关闭 1开启 */
    private Integer status;
    private BigDecimal avgCpm;
    private String modifier;
    private Date modifyTime;
}
