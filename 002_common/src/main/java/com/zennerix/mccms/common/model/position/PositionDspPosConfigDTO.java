/*
 * One traffic split of a position: a named user bucket range from start to end, with the DSP
 * entries that serve it.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.core.entity.PositionDspPos;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 广告位流量分配的一条分流配置（用户分桶区间及其DSP列表）
 */
@Data
public class PositionDspPosConfigDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String positionId;

    private String name;

    private Integer start;

    private Integer end;

    private List<PositionDspPos> positionDspPosList;
}
