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

    private MessageConfig message = new MessageConfig();

    private KuaishouReviewConfig kuaishouReview = new KuaishouReviewConfig();

    private MeituReviewConfig meituReviewConfig = new MeituReviewConfig();

    private UcReviewConfig ucReviewConfig = new UcReviewConfig();
}
