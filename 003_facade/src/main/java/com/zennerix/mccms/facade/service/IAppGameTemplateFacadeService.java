/*
 * Feign client interface: Spring Cloud OpenFeign builds a proxy at runtime that turns each call
 * into an HTTP request to the service registered as MCCMS-WEB.
 */
package com.zennerix.mccms.facade.service;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "MCCMS-WEB")
public interface IAppGameTemplateFacadeService
{
    
    /**
     * Sends code and status as required query parameters on a POST with no body; the Boolean comes
     * back from the remote side.
     */
    @RequestMapping(value = "/facade/appGameTemplate/updateStatus", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    ResponseEntity<Boolean> updateStatus(@RequestParam(value = "code", required = true)String code, 
            @RequestParam(value = "status", required = true)Integer status);

}
