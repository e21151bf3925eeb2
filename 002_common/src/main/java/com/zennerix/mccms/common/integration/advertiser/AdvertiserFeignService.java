/*
 * Declarative Feign client for the service registered as advertiser. Spring builds the HTTP calls
 * from these annotations: the keyword search goes out as a GET with query parameters, and the id
 * lookup goes out as a POST with the id list as the request body. Both results come back wrapped
 * in ResultModel.
 */
package com.zennerix.mccms.common.integration.advertiser;

import com.zennerix.util.dto.ResultModel;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "advertiser")
public interface AdvertiserFeignService {

    /**
     * 根据关键字和广告商AE查询广告商信息列表
     */
    @RequestMapping(value = "/getListByKeywords", method = RequestMethod.GET)
    ResultModel<List<Advertiser>> getListByKeywords(@RequestParam(value = "keywords", required = true) String keywords, @RequestParam(value = "ae", required = false) String ae);

    /**
     * 根据广告商ID列表查询广告商信息列表
     */
    @RequestMapping(value = "/getAdvertiserListByIds", method = RequestMethod.POST)
    ResultModel<List<Advertiser>> getAdvertiserListByIds(@RequestBody List<Long> ids);
}
