/*
 * Declares an OpenFeign client that sends batch creative adds, edits and lookups as JSON POST
 * bodies to the service named MCCMS-WEB.
 */
package com.zennerix.mccms.facade.service.adx;

import com.zennerix.mccms.facade.model.adx.CreativeFacadeDTO;
import com.zennerix.mccms.facade.model.adx.CreativeFacadeVO;
import com.zennerix.mccms.facade.model.adx.CreativeQueryFacadeDTO;
import com.zennerix.mccms.facade.model.adx.CreativeReviewFacadeVO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * No url is set, so Feign resolves MCCMS-WEB by name through its configured load balancer or
 * discovery.
 */
@FeignClient(name = "MCCMS-WEB")
public interface CreativeService {
    /**
     * Takes a whole list in one request.
     */
    @PostMapping("/creativeService/creatives/add")
    List<String> addCreative(@RequestBody List<CreativeFacadeDTO> creatives);

    @PostMapping("/creativeService/creatives/modify")
    List<String> modifyCreative(@RequestBody List<CreativeFacadeDTO> creatives);

    @PostMapping("/creativeService/creatives/query")
    List<CreativeFacadeVO> queryCreativeByIds(@RequestBody CreativeQueryFacadeDTO dto);

    /**
     * Reuses the query DTO from queryCreativeByIds but targets a separate review-status path.
     */
    @PostMapping("/creativeService/creatives/query/reviewStatus")
    List<CreativeReviewFacadeVO> queryReviewStatus(@RequestBody CreativeQueryFacadeDTO dto);
}
