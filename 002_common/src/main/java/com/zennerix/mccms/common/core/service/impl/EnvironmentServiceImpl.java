/*
 * Chooses environment-specific ids and flags from the active Spring profiles. isTestEnv reports a
 * test environment when the "dev" or "test" profile is active. The other methods call it on every
 * request and return either the test or the production value of a constant. positionIncomeIsHide
 * uses both: it hides income for the PANGU_BACKUP DSP unless the developer is whitelisted for the
 * current environment.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.zennerix.mccms.common.core.service.EnvironmentService;
import com.zennerix.mccms.common.helper.constant.CommonConstant;
import com.zennerix.mccms.common.helper.enums.DspStaticEnum;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class EnvironmentServiceImpl implements EnvironmentService {

    private static final Logger log = LoggerFactory.getLogger(EnvironmentServiceImpl.class);

    @Autowired
    private Environment environment;

    @Override
    public boolean isTestEnv() {

        // Only explicitly activated profiles are returned, so with none active the code takes the
        // production branch.
        List<String> activeProfiles = Arrays.asList(environment.getActiveProfiles());
        // 判断测试环境
        if (activeProfiles.contains("dev") || activeProfiles.contains("test")) {
            return true;
        }
        return false;
    }

    @Override
    public Long getDspId(DspStaticEnum dspStaticEnum) {

        if (isTestEnv()) {
            return dspStaticEnum.getTestId();
        }
        return dspStaticEnum.getProId();
    }

    @Override
    public Long getDcloudDeveloperId() {
        if (isTestEnv()) {
            return CommonConstant.Dcloud.TEST_BXM_DEVELOPER_ID;
        }
        return CommonConstant.Dcloud.PRO_BXM_DEVELOPER_ID;
    }

    /**
     * Whitelist membership is checked against the set for the current environment; a null
     * developerId matches only if that set holds null.
     */
    public boolean isDeveloperWhite(Long developerId) {
        if (isTestEnv()) {
            return CommonConstant.DeveloperPanguBackupIncomeShow.TEST_BXM_DEVELOPER_ID.contains(developerId);
        }
        return CommonConstant.DeveloperPanguBackupIncomeShow.PRO_BXM_DEVELOPER_ID.contains(developerId);
    }

    @Override
    public boolean positionIncomeIsHide(Long dspId, Long developerId) {
        // Income is hidden only when dspId is this environment's PANGU_BACKUP id and the developer
        // is not whitelisted; a null dspId never matches.
        return getDspId(DspStaticEnum.PANGU_BACKUP).equals(dspId) && !isDeveloperWhite(developerId);
    }
}
