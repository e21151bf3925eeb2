/*
 * Position-level channel income sync input that reuses the base date range and channel unchanged.
 */
package com.zennerix.mccms.common.model.income;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * 广告位渠道收益数据同步条件
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class PositionChannelIncomeSyncDTO extends BaseIncomeSyncDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
