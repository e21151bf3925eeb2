/*
 * Filters the DSP configuration change log by position, strategy, DSP (ID or name in one string)
 * and a yyyy-MM-dd date range.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;

import lombok.Data;

/**
 * 广告位DSP配置修改日志查询条件
 */
@Data
public class PositionDspPosLogDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String positionId;

    private Long strategyId;

    /** DSP ID或名称 */
    private String dspId;

    /** yyyy-MM-dd */
    private String startTime;

    /** yyyy-MM-dd */
    private String endTime;
}
