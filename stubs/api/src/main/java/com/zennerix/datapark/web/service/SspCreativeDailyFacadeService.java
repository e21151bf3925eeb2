/*
 * Stand-in for the datapark service's SSP creative statistics facade (Feign client of DATAPARK-WEB).
 */
package com.zennerix.datapark.web.service;

import com.zennerix.datapark.web.model.SspCreativeDaily;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "DATAPARK-WEB")
public interface SspCreativeDailyFacadeService {

    @PostMapping("/facade/sspCreativeDaily/list")
    ResultModel<List<SspCreativeDaily>> getCreativeData(@RequestBody SspCreativeDaily query);
}
