/*
 * Links a replacement creative to a position, with an on/off flag.
 */
package com.zennerix.mccms.common.model.creative;

import java.io.Serializable;

import lombok.Data;

/**
 * 广告位关联的替换创意
 */
@Data
public class AdxReplaceCreativePosRelateDTO implements Serializable {
    private Long creativeId;
    /**
     * 创意开启状态
     */
    private Boolean isOpen;
}
