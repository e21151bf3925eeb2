/*
 * Carries one day's exposure count for a single traffic position under a given DSP and DSP app,
 * with the date kept as text.
 */
package com.zennerix.mccms.common.model.dsp.upper;

import lombok.Data;

@Data
public class PositionDataDaily {

    /**
     * 日期
     */
    private String datetime;

    /**
     * DSPID
     */
    private Long dspId;

    /**
     * dspAppId
     */
    private String dspAppId;

    /**
     * 流量位标识
     */
    private String pointPositionId;

    /**
     * 曝光数据
     */
    private Integer exposurePv;
}
