/*
 * Stand-in for the SSP (mcssp) facade's change of an ad position (by positionId).
 */
package com.zennerix.mcssp.facade.model.position;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class PositionFacadeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String positionId;
    private String positionName;
    private Integer cooperationType;
    private BigDecimal divideInto;
    private Integer biddingType;
    private BigDecimal basePrice;
    private String shieldStrategyIds;
    private Integer isEnableBidding;
    private Integer parallelSdkConfig;
    private String modifyUser;
}
