/*
 * Stand-in for the Doris statistics service's query of a position's ADX statistics of a day.
 */
package com.zennerix.doris.facade.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdxPositionRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String positionId;
    /** 流量分配配置ID */
    private Long configId;
    /** yyyy-MM-dd */
    private String date;
}
