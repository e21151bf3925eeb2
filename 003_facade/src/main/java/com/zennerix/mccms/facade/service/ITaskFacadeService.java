/*
 * Feign client that asks the MCCMS-WEB service to change a task's status.
 */
package com.zennerix.mccms.facade.service;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "MCCMS-WEB")
public interface ITaskFacadeService {

    /**
     * A GET carrying id and status as required query parameters and pauseReason as an optional
     * one, so callers may pass null for pauseReason.
     */
    @RequestMapping(value = "/facade/task/updateStatus", method = RequestMethod.GET, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    ResponseEntity<Boolean> updateStatus(@RequestParam(value = "id", required = true) Long id, 
            @RequestParam(value = "status", required = true) Integer status, 
            @RequestParam(value = "pauseReason", required = false) Integer pauseReason);
}
