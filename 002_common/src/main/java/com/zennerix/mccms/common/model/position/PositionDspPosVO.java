/*
 * Pairs an ad position id with its list of DSP slot configurations and a modification time. Lombok
 * @Data generates the accessors and equality.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class PositionDspPosVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private String positionId;
    private List<PositionDspPosConfigVO> positionDspPosConfigs;

    private Date modifyTime;
}
