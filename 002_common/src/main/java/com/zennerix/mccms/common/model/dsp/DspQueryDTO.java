/*
 * Serializable holder of DSP query conditions (vendor name, advertiser, deleted flag and linked
 * outer ad position), with accessors, equals and hashCode generated by Lombok @Data.
 */
package com.zennerix.mccms.common.model.dsp;

import lombok.Data;

import java.io.Serializable;

/**
 * dsp查询条件
 *
 */
@Data
public class DspQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * dsp厂商名称
     */
    private String dspName;

    /**
     * 广告主名称
     */
    private String advertiser;
    /**
     * 是否删除
     */
    private Integer deleted;

	/**
	 * 关联的外层广告位
	 */
	private String advertPointPositionId;
}
