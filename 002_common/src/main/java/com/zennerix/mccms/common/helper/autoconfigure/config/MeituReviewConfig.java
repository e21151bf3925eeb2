/*
 * Meitu creative review settings with defaults: API host, submit and query paths, a random key and
 * two ad network ids, each overridable by bound properties.
 */
package com.zennerix.mccms.common.helper.autoconfigure.config;

import lombok.Data;

/**
 * 美图创意提交审核
 *
 */
@Data
public  class MeituReviewConfig {
    // 域名
    private String domain = "https://api-mis.bst.meitu.com";

    private String submitUri = "/api/outpush";

    private String queryUri = "/api/getad";

    private String randomKey = "RANDOM_KEY_PLACEHOLDER";

    private String adNetworkIdBoot = "mt_hutuipmp";

    private String adNetworkIdNative = "mt_hutuirtb";

}
