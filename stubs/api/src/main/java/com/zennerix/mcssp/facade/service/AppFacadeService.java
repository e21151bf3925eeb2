/*
 * Stand-in for the SSP (mcssp) Feign service of apps.
 */
package com.zennerix.mcssp.facade.service;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mcssp.facade.model.app.AppFacadeDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeVO;
import com.zennerix.mcssp.facade.model.app.AppWaitingAuditFacadeVO;

@FeignClient(name = "MCSSP-WEB")
public interface AppFacadeService {

    @PostMapping("/facade/app/page")
    ResponseEntity<Page<AppFacadeVO>> page(@RequestBody AppFacadeQueryDTO dto);

    @GetMapping("/facade/app/get")
    ResponseEntity<AppFacadeVO> get(@RequestParam("id") Long id);

    @PostMapping("/facade/app/update")
    ResponseEntity<Boolean> update(@RequestBody AppFacadeDTO dto);

    @GetMapping("/facade/app/getAuditPage")
    ResponseEntity<Page<AppWaitingAuditFacadeVO>> getAuditPage(
            @RequestParam(value = "developerKeyword", required = false) String developerKeyword,
            @RequestParam(value = "appKeyword", required = false) String appKeyword,
            @RequestParam(value = "mjCode", required = false) String mjCode,
            @RequestParam(value = "status", required = false) Integer status,
            @RequestParam("developerId") Long developerId,
            @RequestParam("current") Integer current,
            @RequestParam("size") Integer size,
            @RequestParam(value = "areaType", required = false) Integer areaType);

    /** audit of an app waiting for it; mj: audited by a media manager rather than risk control */
    @PostMapping("/facade/app/audit")
    ResponseEntity<Boolean> audit(@RequestParam("appId") Long appId,
                                  @RequestParam("auditPass") Boolean auditPass,
                                  @RequestParam("mj") Boolean mj,
                                  @RequestParam(value = "refuseReason", required = false) String refuseReason,
                                  @RequestParam(value = "reviewRefuseIds", required = false) String reviewRefuseIds,
                                  @RequestParam("modifyUser") String modifyUser);
}
