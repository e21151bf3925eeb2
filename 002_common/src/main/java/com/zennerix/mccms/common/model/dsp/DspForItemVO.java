/*
 * One dropdown entry pairing a DSP's ID with its platform name.
 */
package com.zennerix.mccms.common.model.dsp;

import java.io.Serializable;

import lombok.Data;

/**
 * dsp下拉列表项
 */
@Data
public class DspForItemVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 平台名称
     */
    private String dspName;
}
