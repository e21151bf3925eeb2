/*
 * Stand-in for the SSP (mcssp) facade's row of the ad position audit page.
 */
package com.zennerix.mcssp.facade.model.position;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class PositionAuditFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String positionId;
    private String positionName;
    private Long appId;
    private String appName;
    private Long developerId;
    private String developerName;
    private String mjCode;
    private Integer positionScene;
    private Integer dockingMethodType;
    private Integer status;
    private String refuseReason;
    private Integer areaType;
    private Date createTime;
}
