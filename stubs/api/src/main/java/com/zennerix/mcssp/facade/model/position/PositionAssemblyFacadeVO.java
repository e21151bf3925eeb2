/*
 * Stand-in for the SSP (mcssp) facade's position with its assembly (component) settings.
 */
package com.zennerix.mcssp.facade.model.position;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class PositionAssemblyFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String positionId;
    private String positionName;
    private String appName;
    private String developerName;
    private String mjCode;
    /** 是否配置了组件 1是 0否 */
    private Integer configFlag;
    /** 组件流量是否关闭 1是 0否 */
    private Integer closedFlag;
    private String modifyUser;
    private Date modifyTime;
}
