/*
 * Stand-in for the adsmedia service's Feign service of app entrances (interactive positions).
 */
package com.zennerix.adsmedia.facade.service;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

import com.zennerix.adsmedia.facade.model.appentrance.AppEntranceUrlVO;
import com.zennerix.warcar.utils.response.ResultModel;

@FeignClient(name = "ADSMEDIA-WEB")
public interface AppEntranceFacadeService {

    /** sets the information-flow template size (null: none) and area type of the interactive position */
    @PostMapping("/facade/appEntrance/updateTemplateId")
    ResultModel<Boolean> updateTemplateId(@RequestParam("positionId") String positionId,
                                          @RequestParam(value = "informationFlowTemplateSize", required = false) Integer informationFlowTemplateSize,
                                          @RequestParam(value = "areaType", required = false) Integer areaType);

    @GetMapping("/facade/appEntrance/getUrl")
    ResultModel<AppEntranceUrlVO> getUrl(@RequestParam("positionId") String positionId);
}
