/*
 * Links a position income record and its position to an interaction entrance ticket.
 */
package com.zennerix.mccms.common.model.income;

import lombok.Data;

import java.io.Serializable;

/**
 * 广告位收益与互动入口（门票）的关联
 */
@Data
public class PositionIncomePanguInteractAppentranceRefVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 广告位收益ID */
    private Long positionIncomeId;

    /** 广告位ID */
    private String positionId;

    /** 互动入口（门票）ID */
    private Long ticketId;
}
