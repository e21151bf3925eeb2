/*
 * Start and end dates that bound an upstream DSP income sync, both held as strings.
 */
package com.zennerix.mccms.common.model.dsp.upper;

import java.io.Serializable;

import lombok.Data;

/**
 * 上游dsp收益同步的时间范围
 */
@Data
public class UpperDspIncomeSyncDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 开始日期
     */
    private String startTime;

    /**
     * 结束日期
     */
    private String endTime;
}
