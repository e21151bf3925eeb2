/*
 * Feign client whose calls ask the MCCMS-WEB service to mark audit items as passed, either a batch
 * of position ids or a single app id, each through its own HTTP path.
 */
package com.zennerix.mccms.facade.service;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Both methods are GET requests that carry their ids as query parameters, and each returns the
 * remote side's Boolean wrapped in a ResponseEntity.
 */
@FeignClient(name = "MCCMS-WEB")
public interface IAuditFacadeService
{

    /**
     * 子定义广告位或对接方式的审核功能——审核通过
     * 
     * @param positionIds
     */
    @RequestMapping(value = "/facade/audit/position/pass", method = RequestMethod.GET, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    ResponseEntity<Boolean> auditPositionPass(@RequestParam("ids") List<Long> positionIds);
    
    /**
     * 子应用审核功能——审核通过
     * 
     * @param appId
     */
    @RequestMapping(value = "/facade/audit/app/pass", method = RequestMethod.GET, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    ResponseEntity<Boolean> auditAppPass(@RequestParam("appId") Long appId);

}
