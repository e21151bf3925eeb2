/*
 * Stand-in for the SSP (mcssp) facade's app.
 */
package com.zennerix.mcssp.facade.model.app;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class AppFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /** 应用ID (SDK) */
    private String appId;
    private String appkey;
    private String appName;
    private String appAlias;
    private Long developerId;
    private String developerName;
    private String mjCode;
    private Integer areaType;
    /** 审核状态 0待审核 1通过 2拒绝 */
    private Integer status;
    private String refuseReason;
    private String reviewRefuseIds;
    private Date createTime;
    private String modifyUser;
    private Date modifyTime;
}
