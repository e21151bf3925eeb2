/*
 * Audit result for one DSP creative: its id, a status code (0, 1 or 2), and a failure reason.
 */
package com.zennerix.mccms.facade.model.adx;

import lombok.Data;

import java.io.Serializable;

@Data
public class CreativeReviewFacadeVO implements Serializable {

    /**
     * dsp的创意id
     */
    private String dspCrtid;

    /**
     * 审核状态：0审核中；1审核通过；2审核不通过
     */
    private Integer auditStatus;

    /**
     * 不通过原因
     */
    private String failReason;
}
