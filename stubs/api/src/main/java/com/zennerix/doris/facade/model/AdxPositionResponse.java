/*
 * Stand-in for the Doris statistics service's ADX statistics of one DSP slot of a position on a day.
 */
package com.zennerix.doris.facade.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdxPositionResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String date;
    private String positionId;
    private Long configId;
    private Long dspId;
    private String dspAppId;
    private String dspTagId;
    /** 请求量 */
    private Long requestPv;
    /** 曝光量（去重） */
    private Long exposurePvDis;
    /** 点击量（去重） */
    private Long clickPvDis;
}
