/*
 * Wraps the injected CreativeReviewFacadeService client. Each method passes a creative query or a
 * date straight through and unwraps the ResponseEntity body. Neither method inspects the HTTP
 * status.
 */
package com.zennerix.mccms.common.integration.creative;

import com.zennerix.doris.facade.model.CreativeQueryRequest;
import com.zennerix.doris.facade.model.CreativeReviewResponse;
import com.zennerix.doris.facade.service.CreativeReviewFacadeService;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.stereotype.Service;

/**
 * 创意审核
 *
 */
@EnableFeignClients(basePackages = "com.zennerix.doris.facade.service")
@Service
public class CreativeReviewIntegration {

    private static final Logger log = LoggerFactory.getLogger(CreativeReviewIntegration.class);

    private final CreativeReviewFacadeService facadeService;

    /**
     * The client comes in through the constructor and is held in a final field, so it cannot be
     * replaced after construction.
     */
    public CreativeReviewIntegration(CreativeReviewFacadeService facadeService){
        this.facadeService = facadeService;
    }

    /**
     * 创意效果列表
     * @param dto 查询参数
     * @return 创意效果列表
     */
    public PageInfo<CreativeReviewResponse> getPage(CreativeQueryRequest dto){
        // Whatever body the response carries is returned as is. A non-200 reply is not turned into
        // an empty page here, unlike the status-checking wrappers in the other integrations.
        return facadeService.getPage(dto).getBody();
    }

    /**
     * 查询APP列表这一天的PV
     * @param thedate 日期
     */
    public List<CreativeReviewResponse> getPv(String thedate){
        return facadeService.getPv(thedate).getBody();
    }
}
