/*
 * Pairs an internal position id with its flow control flag; Lombok @Data generates the accessors.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;

import lombok.Data;

@Data
public class PositionDspPosFlowDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String positionId;    // 内部广告位id
    private Integer closedFlag;  // 广告位流量控制标识
}
