/*
 * Gives this module advertiser lookups by delegating to the advertiser Feign client in the same
 * package, which it enables. Each method unwraps the remote response and returns only its return
 * value.
 */
package com.zennerix.mccms.common.integration.advertiser;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.stereotype.Service;

@Service
@EnableFeignClients("com.zennerix.mccms.common.integration.advertiser")
public class AdShopIntegration {
    private static final Logger log = LoggerFactory.getLogger(AdShopIntegration.class);
    @Autowired
    private AdvertiserFeignService advertiserFeignService;

    /**
     * 根据关键字和广告商AE查询广告商信息列表
     */
    public List<Advertiser> findAdShopMsgsByKeywords(String keywords,String ae) {
        // The client marks ae as optional, so it may be null, while keywords is a required query
        // parameter.
        return advertiserFeignService.getListByKeywords(keywords,ae).getReturnValue();
    }
    public List<Advertiser> getAdvertiserListByIds(List<Long> ids) {
        return advertiserFeignService.getAdvertiserListByIds(ids).getReturnValue();
    }
}
