/*
 * Stand-in for the activities service's activity notice facade (Feign client of ACTIVITIES-WEB).
 */
package com.zennerix.activities.service;

import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeDTO;
import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeSearchDTO;
import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeVO;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "ACTIVITIES-WEB")
public interface ActivityNoticeFacadeService {

    @PostMapping("/facade/activityNotice/list")
    ResultModel<List<ActivityNoticeFacadeVO>> findList(@RequestBody ActivityNoticeFacadeSearchDTO dto);

    @PostMapping("/facade/activityNotice/save")
    ResultModel<Boolean> save(@RequestBody ActivityNoticeFacadeDTO dto);
}
