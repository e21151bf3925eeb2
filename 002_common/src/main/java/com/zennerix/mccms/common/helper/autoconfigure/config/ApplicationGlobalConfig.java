/*
 * Holds application settings that Spring Boot binds from properties under the global prefix,
 * grouping nested configs for Kuaishou, messaging, creative review, channel report URLs and Dcloud
 * credentials.
 */
package com.zennerix.mccms.common.helper.autoconfigure.config;

import com.zennerix.mccms.common.review.uc.UcReviewConfig;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "global")
@Data
public class ApplicationGlobalConfig {
    private Integer aclSystemId;
    private IPCheckConfig ipCheckDeveloper;
    private AssemblyConfig assembly;

    private KuaishouConfig kuaishou;

    //渠道报表地址：广点通、穿山甲、Dcloud
    private String adnetUrl;
    private String oceanengineUrl;
    private String dcloudUrl;

    //Dcloud收益抓取账户
    private String dcloudPartnerId;
    private String dcloudSecret;

    /**
     * Message and the three review configs start as default instances, so they stay non-null even
     * when no matching properties are set; the other nested configs stay null until bound.
     */
    private MessageConfig message = new MessageConfig();

    private KuaishouReviewConfig kuaishouReview = new KuaishouReviewConfig();

    private MeituReviewConfig meituReviewConfig = new MeituReviewConfig();

    private UcReviewConfig ucReviewConfig = new UcReviewConfig();
}
