/*
 * Reports a failed DSP bid price change as a code and a message, together with the edit that
 * failed.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;

import lombok.Data;

/**
 * 修改DSP出价配置的失败信息
 */
@Data
public class PriceConfigResponseVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String msg;

    private PositionDspPosPriceConfigEditVO vo;
}
