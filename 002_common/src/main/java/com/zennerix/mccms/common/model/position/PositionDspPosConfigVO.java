/*
 * A stored traffic split configuration, returned with analysis data for each of its DSP entries.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.core.entity.PositionDspPosConfig;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 广告位流量分配的一条分流配置及其DSP分析数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PositionDspPosConfigVO extends PositionDspPosConfig {

    private static final long serialVersionUID = 1L;

    private List<PositionDspPosAnalyzeVO> positionDspPosList;
}
