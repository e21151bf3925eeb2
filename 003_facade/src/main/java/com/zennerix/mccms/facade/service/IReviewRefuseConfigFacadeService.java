/*
 * Feign client that reads review-refusal settings from the MCCMS-WEB service, either by a filter
 * object or by a list of ids. Both calls return lists of ReviewRefuseConfigFacadeVO wrapped in
 * ResponseEntity.
 */
package com.zennerix.mccms.facade.service;

import com.zennerix.mccms.facade.model.reviewrefuseconfig.ReviewRefuseConfigFacadeDTO;
import com.zennerix.mccms.facade.model.reviewrefuseconfig.ReviewRefuseConfigFacadeVO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "MCCMS-WEB")
public interface IReviewRefuseConfigFacadeService
{
    
    /**
     * The filter DTO travels as the JSON body of a POST; the remote side decides which of its
     * fields narrow the list.
     */
    @RequestMapping(value = "/facade/reviewRefuseConfig/list", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    ResponseEntity<List<ReviewRefuseConfigFacadeVO>> list(@RequestBody ReviewRefuseConfigFacadeDTO dto);
    
    /**
     * A GET that sends the ids in the query string under the name ids; the remote side decides the
     * order of the returned list.
     */
    @RequestMapping(value = "/facade/reviewRefuseConfig/listByIds", method = RequestMethod.GET, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    ResponseEntity<List<ReviewRefuseConfigFacadeVO>> listByIds(@RequestParam("ids")List<Long> ids);

}
