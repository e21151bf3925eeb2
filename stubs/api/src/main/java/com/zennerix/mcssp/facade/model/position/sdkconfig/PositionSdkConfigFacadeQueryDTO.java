/*
 * Stand-in for the SSP (mcssp) facade's query of SDK channel configurations.
 */
package com.zennerix.mcssp.facade.model.position.sdkconfig;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PositionSdkConfigFacadeQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long current = 1L;
    /** -1: all */
    private Long size = 10L;
    private List<String> positionIds;
    private String channelType;
    private Integer status;
}
