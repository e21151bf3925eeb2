/*
 * Feign client that fetches dictionary entries from the MCCMS-WEB service as name and value pairs.
 */
package com.zennerix.mccms.facade.service;

import com.zennerix.mccms.facade.model.sysdict.SysDictFacadeVO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "MCCMS-WEB")
public interface ISysDictFacadeService {

    /**
     * Both filters are optional, so callers may pass null for either one; the remote side decides
     * what a call without a filter returns.
     */
    @RequestMapping(value = "/facade/sysdict/list", method = RequestMethod.GET, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public ResponseEntity<List<SysDictFacadeVO>> list(@RequestParam(value = "typeCode", required = false)String typeCode, 
            @RequestParam(value = "parentDictValue", required = false)String parentDictValue);
}
