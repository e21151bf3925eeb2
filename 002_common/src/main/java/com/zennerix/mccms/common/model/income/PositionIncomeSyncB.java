/*
 * Pairs a position income record ID with its exposure count for an upstream DSP income sync.
 */
package com.zennerix.mccms.common.model.income;

import java.io.Serializable;

import lombok.Data;

/**
 * 上游dsp收益同步时，对应端点广告位的一条广告位收益及其曝光
 */
@Data
public class PositionIncomeSyncB implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 广告位收益id
     */
    private Long id;

    /**
     * 曝光
     */
    private Long totalOpen;
}
