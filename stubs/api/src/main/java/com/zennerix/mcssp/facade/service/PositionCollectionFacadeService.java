/*
 * Stand-in for the SSP (mcssp) Feign service of position collections (a position and its child positions).
 */
package com.zennerix.mcssp.facade.service;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

import com.zennerix.mcssp.common.entity.IDAndNameVO;

@FeignClient(name = "MCSSP-WEB")
public interface PositionCollectionFacadeService {

    /** positionId and name of the child positions of the position */
    @GetMapping("/facade/position/collection/list")
    ResponseEntity<List<IDAndNameVO>> list(@RequestParam("positionId") String positionId);
}
