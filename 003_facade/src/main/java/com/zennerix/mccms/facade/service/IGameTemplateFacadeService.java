/*
 * Feign client that pushes a game template snapshot to the MCCMS-WEB service through the proxy
 * Spring Cloud OpenFeign builds for it.
 */
package com.zennerix.mccms.facade.service;

import com.zennerix.mccms.facade.model.pushable.GameTemplateCacheVO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * @Description: 推送游戏模板信息
 */
@FeignClient(name = "MCCMS-WEB")
public interface IGameTemplateFacadeService
{

    /**
     * Serializes the GameTemplateCacheVO as the JSON body of a POST; the Boolean in the response
     * is the remote result.
     */
    @RequestMapping(value = "/facade/gameTemplate/push", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    ResponseEntity<Boolean> push(@RequestBody GameTemplateCacheVO gameTemplate);

}
