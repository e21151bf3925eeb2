/*
 * Stand-in for the activities service's game template facade (Feign client of ACTIVITIES-WEB).
 */
package com.zennerix.activities.service;

import com.github.pagehelper.PageInfo;
import com.zennerix.activities.model.gametemplate.GameTemplateFacadeSearchDTO;
import com.zennerix.activities.model.gametemplate.GameTemplateFacadeVO;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ACTIVITIES-WEB")
public interface GameTemplateFacadeService {

    @PostMapping("/facade/gameTemplate/page")
    ResultModel<PageInfo<GameTemplateFacadeVO>> finPage(@RequestBody GameTemplateFacadeSearchDTO dto);

    @GetMapping("/facade/gameTemplate/get")
    ResultModel<GameTemplateFacadeVO> get(@RequestParam("id") Long id);
}
