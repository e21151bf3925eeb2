/*
 * Serializable Lombok value holder; @Data generates getters, setters, equals, hashCode and
 * toString over its five fields, each null until set because none is primitive.
 */
package com.zennerix.mccms.common.model.dsp;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdvertPointPageDTO implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * appid/appkey
     */
    private String appContent;

    /**
     * 广告位ID
     */
    private String positionContent;

    /**
     * 是否已删除
     */
    private Integer deleted;

    /**
     * DSP平台ID
     */
    private Long dspId;

    /**
     * 产品名称
     */
	private String productName;
}
