/*
 * Applies role rules before handing developer assignment, finance audit listing and auditing to
 * DeveloperFinanceIntegration. Two private helpers hold the rules. mjCode forces an MJ user's own
 * username in as the mjCode filter. isRiskController tells the integration whether the acting user
 * holds the risk_control code. firstAudit is the only method here that turns a failed result into
 * an exception.
 */
package com.zennerix.mccms.common.manager.developer.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.helper.enums.RoleEnum;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.ssp.developer.DeveloperFinanceIntegration;
import com.zennerix.mccms.common.manager.developer.DeveloperFinanceService;
import com.zennerix.mccms.common.model.developer.DeveloperFinanceAuditDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperAssignmentFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFinanceListFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFirstAuditResultFacadeVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 开发者审核（身份、财务信息）
 */
@Service
public class DeveloperFinanceServiceImpl implements DeveloperFinanceService {

    @Autowired
    private DeveloperFinanceIntegration developerFinanceIntegration;

    @Override
    public IPage<DeveloperAssignmentFacadeVO> getAssignmentPage(final UserVo user, final String keyword, final Integer financeStatus,
                                                                final Integer appStatus, final Integer positionStatus, final String mjCode,
                                                                final String bdCode, final Boolean isOrderByDateDesc, final String code,
                                                                final Integer current, final Integer size, final Integer areaType,
                                                                final Integer floorPricePermission) {
        // Only mjCode is filtered by role. bdCode passes through unchanged, even for MJ users.
        return developerFinanceIntegration.getAssignmentPage(keyword, financeStatus, appStatus, positionStatus, mjCode(user, mjCode), bdCode,
                isOrderByDateDesc, code, current, size, areaType, floorPricePermission);
    }

    @Override
    public IPage<DeveloperFinanceListFacadeVO> getAuditPage(final UserVo user, final String keyword, final String mjCode, final long developerId,
                                                            final Integer status, final Integer current, final Integer size, final Integer areaType) {
        // developerId is a primitive long here, so a caller passing a null Long fails on unboxing
        // before this method runs.
        return developerFinanceIntegration.getAuditPage(keyword, mjCode(user, mjCode), developerId, status, current, size, areaType);
    }

    @Override
    public Boolean audit(final UserVo user, final DeveloperFinanceAuditDTO auditDTO) {
        // Unlike AppServiceImpl.audit, the flag here is true for risk-control users. The DTO
        // fields are forwarded unchanged, and the acting username is the modifier.
        return developerFinanceIntegration.audit(isRiskController(user), auditDTO.getDeveloperId(), auditDTO.getAuditPass(),
                auditDTO.getRefuseReason(), auditDTO.getReviewRefuseIds(), user.getUsername());
    }

    @Override
    public Boolean firstAudit(final UserVo user, final Long id, final Boolean status) {
        DeveloperFirstAuditResultFacadeVO result = developerFinanceIntegration.firstAudit(id, status, user.getUsername(), isRiskController(user));
        // A missing result is reported with a fixed message.
        if (result == null) {
            throw new McCmsException("审核开发者失败！");
        }
        // Boolean.TRUE.equals makes a success of false or null count as failure. The exception
        // then carries the remote message, so the caller sees why the audit was refused.
        if (!Boolean.TRUE.equals(result.getSuccess())) {
            throw new McCmsException(result.getMessage());
        }
        return Boolean.TRUE;
    }

    /** 媒介只能查看自己的开发者 */
    private static String mjCode(final UserVo user, final String mjCode) {
        return UserRoleUtil.isMj(user) ? user.getUsername() : mjCode;
    }

    /**
     * A null role list means the user is not a risk controller.
     */
    private static boolean isRiskController(final UserVo user) {
        return user.getRoleCodes() != null && user.getRoleCodes().contains(RoleEnum.RISK_CONTROL.getCode());
    }
}
