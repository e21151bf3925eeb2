/*
 * Stand-in for the adsmanager service's ADX creative file sync facade (Feign client of ADSMANAGER-WEB).
 */
package com.zennerix.adsmanager.facade.service;

import com.zennerix.adsmanager.facade.model.adx.AdxSyncFileDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "ADSMANAGER-WEB")
public interface AdxCreativeSyncFacadeService {

    @PostMapping("/facade/adx/creative/upload")
    ResponseEntity<Boolean> upload(@RequestBody List<AdxSyncFileDTO> files);
}
