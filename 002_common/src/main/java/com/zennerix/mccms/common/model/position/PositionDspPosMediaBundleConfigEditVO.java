/*
 * Holds edit input for the bundle list of one DSP position, checked by Bean Validation
 * annotations; getRule turns the bundles into a prefixed rule string.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class PositionDspPosMediaBundleConfigEditVO implements Serializable {
    @NotBlank(message = "广告位id不能为空")
    private String positionId;
    @NotNull(message = "dspid不能为空")
    private Long dspId;
    @NotNull(message = "dsp广告位id不能为空")
    private String dspPosid;
    @NotNull(message = "包名不能为空")
    private String bundles;
    @NotNull(message = "黑名单/白名单不能为空")
    private Boolean white = false;

    /**
     * 白名单规则以 "1-" 开头，黑名单以 "2-" 开头
     */
    public String getRule() {
        // For example, bundles "x" yields "1-x" when white is true and "2-x" when it keeps its
        // default of false.
        if (white) {
            return "1-" + this.bundles;
        }
        return "2-" + this.bundles;
    }
}
