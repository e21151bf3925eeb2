/*
 * Stand-in for the datapark service's assembly (component) statistics facade (Feign client of DATAPARK-WEB).
 */
package com.zennerix.datapark.web.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.datapark.web.model.AssemblyData;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "DATAPARK-WEB")
public interface AssemblyDataFacadeService {

    /** one sum per position over the days from startDate to endDate (yyyy-MM-dd, both optional); all positions when positionId is empty */
    @GetMapping("/facade/assemblyData/total")
    ResultModel<Page<AssemblyData>> total(@RequestParam(value = "positionId", required = false) String positionId,
                                          @RequestParam(value = "startDate", required = false) String startDate,
                                          @RequestParam(value = "endDate", required = false) String endDate,
                                          @RequestParam("current") long current, @RequestParam("size") long size);

    /** the position's days from startDate to endDate, latest first */
    @GetMapping("/facade/assemblyData/detail")
    ResultModel<Page<AssemblyData>> detail(@RequestParam("positionId") String positionId,
                                           @RequestParam(value = "startDate", required = false) String startDate,
                                           @RequestParam(value = "endDate", required = false) String endDate,
                                           @RequestParam("current") long current, @RequestParam("size") long size);
}
