/*
 * Stand-in for the SSP (mcssp) facade's page query of the positions with assemblies (components).
 */
package com.zennerix.mcssp.facade.model.position;

import java.io.Serializable;

import lombok.Data;

@Data
public class PositionAssemblyFacadeQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long current = 1L;
    private Long size = 10L;
    /** positionId or name */
    private String positionKeyword;
    private Integer closedFlag;
    private String mjCode;
}
