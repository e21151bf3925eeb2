/*
 * Feign client that sends a scene activity's data to the MCCMS-WEB service so it can sync the
 * activity's URL.
 */
package com.zennerix.mccms.facade.service;

import com.zennerix.mccms.facade.model.activity.ActivityFacadeDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "MCCMS-WEB")
public interface ISceneActivityFacadeService
{
    
    /**
     * The ActivityFacadeDTO is posted as the JSON body, and the returned Boolean carries the
     * remote outcome.
     */
    @RequestMapping(value = "/facade/sceneActivity/sync/url", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    ResponseEntity<Boolean> syncSceneActivityUrl(@RequestBody ActivityFacadeDTO activity);

}
