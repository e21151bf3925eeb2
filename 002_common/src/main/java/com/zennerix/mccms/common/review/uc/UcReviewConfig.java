/*
 * Groups the review service domain, the submit and query paths that follow it, and the DSP
 * credentials.
 */
package com.zennerix.mccms.common.review.uc;

import lombok.Data;

@Data
public class UcReviewConfig {

    private String domain = "https://e.uc.cn";
    private String submitUri = "/platform/dsp/api/upload";
    private String queryUri = "/platform/dsp/api/status";
    private Long dspId = 0L;
    private String token = "YOUR_UC_DSP_TOKEN";

}
