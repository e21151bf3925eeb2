/*
 * Reports the result of an upstream DSP income sync: a pass or fail flag, a description, and the
 * actual values of the rows that failed.
 */
package com.zennerix.mccms.common.model.dsp.upper;

import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * With callSuper = false, equality ignores the BaseEntity fields and compares only the fields
 * declared here.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class UpperDspIncomeSyncVO extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 同步状态
     */
    private Boolean syncResult;

    /**
     * 描述
     */
    private String desc;

    /**
     * 异常数据真实值
     */
    private List<String> syncFalseDesc;
}
