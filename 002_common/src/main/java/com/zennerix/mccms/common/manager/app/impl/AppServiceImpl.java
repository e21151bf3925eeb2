/*
 * Applies role rules before handing app listing and auditing to AppIntegration. For MJ users,
 * their own username is forced in as the mjCode filter, overriding whatever the request supplied.
 * audit derives the mj flag from whether the user holds the risk_control code.
 */
package com.zennerix.mccms.common.manager.app.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.helper.enums.RoleEnum;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.ssp.app.AppIntegration;
import com.zennerix.mccms.common.manager.app.AppService;
import com.zennerix.mccms.common.model.app.AppAuditDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeVO;
import com.zennerix.mcssp.facade.model.app.AppWaitingAuditFacadeVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 应用管理
 */
@Service
public class AppServiceImpl implements AppService {

    @Autowired
    private AppIntegration appIntegration;

    @Override
    public IPage<AppFacadeVO> page(final UserVo user, final AppFacadeQueryDTO appQueryDTO) {
        // 媒介只能查看自己开发者的应用
        if (UserRoleUtil.isMj(user)) {
            // Mutates the caller's DTO in place, so the forced filter is still visible to the
            // caller after this call.
            appQueryDTO.setMjCode(user.getUsername());
        }
        return appIntegration.page(appQueryDTO);
    }

    @Override
    public IPage<AppWaitingAuditFacadeVO> getAuditPage(final UserVo user, final String developerKeyword, final String appKeyword, final String mjCode,
                                                       final Integer status, final Long developerId, final Integer current, final Integer size,
                                                       final Integer areaType) {
        // Applies the same rule as page, but by substituting the argument instead of mutating a
        // DTO.
        return appIntegration.getAuditPage(developerKeyword, appKeyword, UserRoleUtil.isMj(user) ? user.getUsername() : mjCode, status,
                developerId, current, size, areaType);
    }

    @Override
    public Boolean audit(final UserVo user, final AppAuditDTO appAuditDTO) {
        // Null roles count as not risk control, so mj is true. mj is false only when risk_control
        // is listed, even if MJ is listed as well.
        boolean mj = user.getRoleCodes() == null || !user.getRoleCodes().contains(RoleEnum.RISK_CONTROL.getCode());
        return appIntegration.audit(appAuditDTO.getAppId(), appAuditDTO.getAuditPass(), mj, appAuditDTO.getRefuseReason(),
                appAuditDTO.getReviewRefuseIds(), user.getUsername());
    }
}
