/*
 * Stand-in for the doris service's creative statistics facade (Feign client of DORIS-WEB).
 */
package com.zennerix.doris.facade.service;

import com.github.pagehelper.PageInfo;
import com.zennerix.doris.facade.model.CreativeQueryRequest;
import com.zennerix.doris.facade.model.CreativeReviewResponse;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "DORIS-WEB")
public interface CreativeReviewFacadeService {

    @PostMapping("/facade/creativeReview/page")
    ResponseEntity<PageInfo<CreativeReviewResponse>> getPage(@RequestBody CreativeQueryRequest request);

    @GetMapping("/facade/creativeReview/pv")
    ResponseEntity<List<CreativeReviewResponse>> getPv(@RequestParam("thedate") String thedate);
}
