/*
 * Serializable Lombok holder linking a DSP's ad position to an SSP position. Bean Validation
 * rejects a null dspId and any null, empty or whitespace-only position ID on either side, while
 * both name fields go unchecked.
 */
package com.zennerix.mccms.common.model.dsp;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class DataLogDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * DSP ID
     * */
    @NotNull(message = "平台ID 不能为空")
    private Long dspId;

    /**
     * DSP 平台名称
     * */
    private String dspName;

    /**
     * 广告端广告位ID
     * */
    @NotBlank(message = "广告端广告位ID不能为空")
    private String advertPointPositionId;

    /**
     * 广告端广告位名称
     * */
    private String advertPointPositionName;

    /**
     * SSP 广告位ID
     * */
    @NotBlank(message = "SSP 广告位ID不能为空")
    private String sspPositionId;
}
