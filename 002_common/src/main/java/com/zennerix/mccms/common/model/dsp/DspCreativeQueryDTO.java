/*
 * Optional filters for the DSP creative audit list: the DSP, that DSP's own creative ID, and audit
 * status.
 */
package com.zennerix.mccms.common.model.dsp;

import java.io.Serializable;

import lombok.Data;

/**
 * dsp创意审核列表查询条件
 */
@Data
public class DspCreativeQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * dsp的id
     */
    private Long dspId;

    /**
     * dsp侧的创意id
     */
    private String dspCrtid;

    /**
     * 审核状态
     */
    private Integer auditStatus;
}
