/*
 * Holds the filters and sort choice for a paged query of upstream DSP income; each content field
 * accepts either an ID or a name.
 */
package com.zennerix.mccms.common.model.dsp.upper;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class UpperDspIncomePageDTO {

    /**
     * The start and end of the range are plain strings, so callers must agree on their date
     * format.
     */
    private String startTime;

    private String endTime;

    /**
     * dspId 或 dspName
     */
    private String dspContent;

    private Integer settleType;

    /**
     * 第三方应用ID 或 媒体应用名称
     */
    private String appContent;

    /**
     * 第三方广告位ID 或 流量位名称
     */
    private String positionContent;

    /**
     * 调账状态
     */
    private Integer status;

    /**
     * 同步调账状态
     */
    private Integer syncStatus;

    /**
     * 排序字段
     */
    private String sortField;

    /**
     * 是否升序，默认降序
     */
    private Boolean upperAsc = false;

}
