/*
 * Serializable data holder, with Lombok-generated accessors, equals and hashCode, that links a DSP
 * position id to a creative review id and an isOpen flag.
 */
package com.zennerix.mccms.common.model.creative;

import java.io.Serializable;

import lombok.Data;

@Data
public class DspPosCreativeReviewRelateDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private Long dspPosId;
    private String creativeReviewId;
    private Integer isOpen;
}
