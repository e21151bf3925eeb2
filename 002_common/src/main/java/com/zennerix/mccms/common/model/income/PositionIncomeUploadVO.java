/*
 * Reports the outcome of a position income upload as a count of updated records.
 */
package com.zennerix.mccms.common.model.income;

import com.zennerix.mccms.common.model.BaseEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * updateQuantity is a primitive int, so it reads 0, never null, when unset.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class PositionIncomeUploadVO extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 更新条数 */
    private int updateQuantity;

}
