package com.zennerix.mccms.common.model.creative;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 替换创意
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AdxReplaceCreativeVO extends AdxReplaceCreativeDTO {
    /**
     * 关联的广告位数
     */
    private Integer relatePosNum;
}
