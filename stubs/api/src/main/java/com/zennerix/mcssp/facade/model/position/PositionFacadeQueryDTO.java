/*
 * Stand-in for the SSP (mcssp) facade's ad position page query.
 */
package com.zennerix.mcssp.facade.model.position;

import java.io.Serializable;

import lombok.Data;

@Data
public class PositionFacadeQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long current = 1L;
    /** -1: all */
    private Long size = 10L;
    /** positionId or name */
    private String positionKeyword;
    /** app id or name */
    private String appKeyword;
    /** developer id or name */
    private String developerKeyword;
    private String mjCode;
    private Integer positionScene;
    private Integer informationFlowTemplate;
    private Integer dockingMethodType;
    private Integer status;
    private Integer closedFlag;
    private Integer areaType;
}
