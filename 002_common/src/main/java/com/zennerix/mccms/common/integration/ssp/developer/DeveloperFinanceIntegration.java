/*
 * Wraps the remote developer-finance facade so admin code can list developer finance assignments
 * and audit entries, and run the first and the full finance audit. Every method makes one call on
 * the injected facade client and checks its HTTP status. On 200 OK it returns the body exactly as
 * received. On any other status it logs the numeric status and returns a fixed fallback, so
 * callers see a plain value and never the response wrapper.
 */
package com.zennerix.mccms.common.integration.ssp.developer;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.helper.util.PageFactory;
import com.zennerix.mcssp.facade.model.developer.DeveloperAssignmentFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFinanceListFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFirstAuditResultFacadeVO;
import com.zennerix.mcssp.facade.service.DeveloperFinanceFacadeService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
@EnableFeignClients(value = "com.zennerix.mcssp.facade")
public class DeveloperFinanceIntegration {
    private static final Logger log = LoggerFactory.getLogger(DeveloperFinanceIntegration.class);

    @Resource
    private DeveloperFinanceFacadeService developerFinanceFacadeService;

    /**
     * Passes null as the facade's second argument, which this method does not expose, so callers
     * cannot set it; all other arguments are forwarded in order.
     */
    public IPage<DeveloperAssignmentFacadeVO> getAssignmentPage(String keyword, Integer financeStatus, Integer appStatus, Integer positionStatus, String mjCode, String bdCode, Boolean isOrderByDateDesc, String code, Integer current, Integer size, Integer areaType, Integer floorPricePermission) {
        ResponseEntity<Page<DeveloperAssignmentFacadeVO>> resultModel = developerFinanceFacadeService.getAssignmentPage(keyword, null, financeStatus, appStatus, positionStatus, mjCode, bdCode, isOrderByDateDesc, code, current, size, areaType, floorPricePermission);
        // Equality with OK means any other status, including other 2xx codes such as 201 or 204,
        // takes the fallback path.
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询开发者财务管理列表失败！-->{}", resultModel.getStatusCodeValue());
        return PageFactory.noData();
    }

    /**
     * developerId is a primitive long, so a caller holding a null Long gets a NullPointerException
     * when unboxing, before any remote call is made.
     */
    public IPage<DeveloperFinanceListFacadeVO> getAuditPage(String keyword, String mjCode, long developerId, Integer status, Integer current, Integer size, Integer areaType) {
        ResponseEntity<Page<DeveloperFinanceListFacadeVO>> resultModel = developerFinanceFacadeService.getAuditPage(keyword, mjCode, developerId, status, current, size, areaType);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询开发者财务管理列表失败！-->{}", resultModel.getStatusCodeValue());
        return PageFactory.noData();
    }

    /**
     * isRiskController comes first here but last in the facade call; keep that mapping if either
     * signature changes. The FALSE fallback cannot be told apart from a remote rejection.
     */
    public Boolean audit(boolean isRiskController, Long developerId, Boolean auditPass, String refuseReason, String reviewRefuseIds, String modifyUser) {
        ResponseEntity<Boolean> resultModel = developerFinanceFacadeService.audit(developerId, auditPass, refuseReason, reviewRefuseIds, modifyUser, isRiskController);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，审核开发者财务信息失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }

    /**
     * Returns null on a non-OK status, so callers must null-check the result before reading its
     * fields.
     */
    public DeveloperFirstAuditResultFacadeVO firstAudit(Long developerId, Boolean auditPass, String modifyUser, boolean isRiskController) {
        ResponseEntity<DeveloperFirstAuditResultFacadeVO> resultModel = developerFinanceFacadeService.firstAudit(developerId, auditPass, modifyUser, isRiskController);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，审核开发者信息失败！-->{}", resultModel.getStatusCodeValue());
        return null;
    }
}
