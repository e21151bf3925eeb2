/*
 * Thin Spring service over the ads-media app-entrance facade, whose package it enables as Feign
 * clients. One method pushes an information-flow template size and area type for a position, and
 * the other reads that position's entrance URL.
 */
package com.zennerix.mccms.common.integration.adsmedia;

import com.zennerix.adsmedia.facade.model.appentrance.AppEntranceUrlVO;
import com.zennerix.adsmedia.facade.service.AppEntranceFacadeService;
import com.zennerix.warcar.utils.response.ResultModel;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.stereotype.Service;

@Service
@EnableFeignClients("com.zennerix.adsmedia.facade")
public class AppEntranceIntegration {

    @Autowired
    private AppEntranceFacadeService appEntranceFacadeService;

    /**
     * 更新广告位的资讯流模板信息
     */
    public Boolean updateTemplateId(String positionId, Integer informationFlowTemplateSize, Integer areaType) {
        // The success flag of the result is not read here, and the facade's return value is passed
        // back as it is.
        ResultModel<Boolean> result = appEntranceFacadeService.updateTemplateId(positionId, informationFlowTemplateSize, areaType);
        return result.getReturnValue();
    }

    public AppEntranceUrlVO getUrl(String positionId) {
        ResultModel<AppEntranceUrlVO> result = appEntranceFacadeService.getUrl(positionId);
        return result.getReturnValue();
    }

}
