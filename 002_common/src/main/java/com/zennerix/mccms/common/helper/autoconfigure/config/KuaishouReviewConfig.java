/*
 * Kuaishou creative review settings with defaults: host domain, DSP id, material-audit endpoint
 * paths and two user ids, any of which bound properties can override.
 */
package com.zennerix.mccms.common.helper.autoconfigure.config;

import lombok.Data;

/**
 * 快手创意提交审核
 *
 */
@Data
public  class KuaishouReviewConfig {
    // 域名
    private String domain = "https://e.kuaishou.com";

    private String dspId = "79";

    /**
     * Paths for creating, updating, querying and deleting material audits.
     */
    private String submitUri = "/rest/adx-api/v2.0/material-audit/create";

    private String updateUri = "/rest/adx-api/v2.0/material-audit/update";

    private String queryUri = "/rest/adx-api/v2.0/material-audit/query";

    private String deleteUri = "/rest/adx-api/v2.0/material-audit/delete";

    private Long userId = 3831105625L;

    private Long ksUserId = 3023998402L;

}
