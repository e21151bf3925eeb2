/*
 * Stand-in for the Doris statistics service's Feign service of ADX position statistics.
 */
package com.zennerix.doris.facade.service;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import com.zennerix.doris.facade.model.AdxPositionRequest;
import com.zennerix.doris.facade.model.AdxPositionResponse;

@FeignClient(name = "DORIS-WEB")
public interface AdxPositionFacadeService {

    @PostMapping("/facade/adx/position/statistics")
    ResponseEntity<List<AdxPositionResponse>> getAdxPositionStatistics(@RequestBody AdxPositionRequest request);
}
