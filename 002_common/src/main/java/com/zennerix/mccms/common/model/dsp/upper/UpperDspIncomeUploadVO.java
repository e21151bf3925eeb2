/*
 * Returns one int count from an income upload, and reads 0 if it is never set.
 */
package com.zennerix.mccms.common.model.dsp.upper;

import com.zennerix.mccms.common.model.BaseEntity;

import lombok.Data;

@Data
public class UpperDspIncomeUploadVO extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private int updateQuantity;

}
