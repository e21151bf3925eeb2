/*
 * Stand-in for the SSP (mcssp) facade's row of the app audit page.
 */
package com.zennerix.mcssp.facade.model.app;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class AppWaitingAuditFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String appId;
    private String appName;
    private Long developerId;
    private String developerName;
    private String mjCode;
    private Integer areaType;
    private Integer status;
    private String refuseReason;
    private Date createTime;
}
