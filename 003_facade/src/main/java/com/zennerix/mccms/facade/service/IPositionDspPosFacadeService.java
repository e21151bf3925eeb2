/*
 * Feign client whose three POST calls ask the MCCMS-WEB service to link an ad position to a DSP
 * position id. Each call has its own path, takes the same two string parameters and returns the
 * remote Boolean.
 */
package com.zennerix.mccms.facade.service;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "MCCMS-WEB")
public interface IPositionDspPosFacadeService
{
    
    /**
     * Both ids are required query parameters; no request body is sent even though the JSON content
     * type is declared.
     */
    @RequestMapping(value = "/facade/positionDspPos/addSspSyncInspireVideoDsp", 
            method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    ResponseEntity<Boolean> addSspSyncInspireVideoDsp(@RequestParam(value = "positionId", required = true)String positionId,
            @RequestParam(value = "dspPosid", required = true)String dspPosid);
    
    /**
     * Same parameters as the call above; only the path differs, so the server tells the two apart
     * by path.
     */
    @RequestMapping(value = "/facade/positionDspPos/addSspSyncInspirePg", 
            method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    ResponseEntity<Boolean> addSspSyncInspirePg(@RequestParam(value = "positionId", required = true)String positionId,
            @RequestParam(value = "dspPosid", required = true)String dspPosid);
    
    /**
     * Third variant with the same two required parameters, again differing only in its path.
     */
    @RequestMapping(value = "/facade/positionDspPos/addSspSyncVideotexDsp", 
            method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    ResponseEntity<Boolean> addSspSyncVideotexDsp(@RequestParam(value = "positionId", required = true)String positionId,
            @RequestParam(value = "dspPosid", required = true)String dspPosid);

}
