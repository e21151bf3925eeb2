/*
 * Stand-in for the SSP (mcssp) facade's SDK channel configurations of an ad position, as saved together.
 */
package com.zennerix.mcssp.facade.model.position.sdkconfig;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class PositionSdkConfigFacadeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String positionId;
    private String modifier;
    private List<SdkConfig> configs;

    @Data
    public static class SdkConfig implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long id;
        private String channelType;
        private String channelApplicationId;
        private String channelPositionId;
        private Integer sort;
        private Integer status;
        private BigDecimal avgCpm;
    }
}
