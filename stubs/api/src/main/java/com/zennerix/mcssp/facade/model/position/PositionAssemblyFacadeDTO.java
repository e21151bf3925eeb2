/*
 * Stand-in for the SSP (mcssp) facade's change of a position's assembly (component) settings.
 */
package com.zennerix.mcssp.facade.model.position;

import java.io.Serializable;

import lombok.Data;

@Data
public class PositionAssemblyFacadeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String positionId;
    /** 是否配置了组件 1是 0否 */
    private Integer configFlag;
    /** 组件流量是否关闭 1是 0否 */
    private Integer closedFlag;
    private String modifyUser;
}
