/*
 * Stand-in for the SSP (mcssp) Feign service of developer audits (identity, finance information).
 */
package com.zennerix.mcssp.facade.service;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mcssp.facade.model.developer.DeveloperAssignmentFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFinanceListFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFirstAuditResultFacadeVO;

@FeignClient(name = "MCSSP-WEB")
public interface DeveloperFinanceFacadeService {

    @GetMapping("/facade/developer/finance/getAssignmentPage")
    ResponseEntity<Page<DeveloperAssignmentFacadeVO>> getAssignmentPage(
            @RequestParam(value = "keyword", required = false) String keyword,
            @RequestParam(value = "developerId", required = false) Long developerId,
            @RequestParam(value = "financeStatus", required = false) Integer financeStatus,
            @RequestParam(value = "appStatus", required = false) Integer appStatus,
            @RequestParam(value = "positionStatus", required = false) Integer positionStatus,
            @RequestParam(value = "mjCode", required = false) String mjCode,
            @RequestParam(value = "bdCode", required = false) String bdCode,
            @RequestParam(value = "isOrderByDateDesc", required = false) Boolean isOrderByDateDesc,
            @RequestParam(value = "code", required = false) String code,
            @RequestParam("current") Integer current,
            @RequestParam("size") Integer size,
            @RequestParam(value = "areaType", required = false) Integer areaType,
            @RequestParam(value = "floorPricePermission", required = false) Integer floorPricePermission);

    @GetMapping("/facade/developer/finance/getAuditPage")
    ResponseEntity<Page<DeveloperFinanceListFacadeVO>> getAuditPage(
            @RequestParam(value = "keyword", required = false) String keyword,
            @RequestParam(value = "mjCode", required = false) String mjCode,
            @RequestParam("developerId") long developerId,
            @RequestParam(value = "status", required = false) Integer status,
            @RequestParam("current") Integer current,
            @RequestParam("size") Integer size,
            @RequestParam(value = "areaType", required = false) Integer areaType);

    /** audit of the developer's finance information */
    @PostMapping("/facade/developer/finance/audit")
    ResponseEntity<Boolean> audit(@RequestParam("developerId") Long developerId,
                                  @RequestParam("auditPass") Boolean auditPass,
                                  @RequestParam(value = "refuseReason", required = false) String refuseReason,
                                  @RequestParam(value = "reviewRefuseIds", required = false) String reviewRefuseIds,
                                  @RequestParam("modifyUser") String modifyUser,
                                  @RequestParam("isRiskController") boolean isRiskController);

    /** first audit of the developer's identity */
    @PostMapping("/facade/developer/finance/firstAudit")
    ResponseEntity<DeveloperFirstAuditResultFacadeVO> firstAudit(@RequestParam("developerId") Long developerId,
                                                                 @RequestParam("auditPass") Boolean auditPass,
                                                                 @RequestParam("modifyUser") String modifyUser,
                                                                 @RequestParam("isRiskController") boolean isRiskController);
}
