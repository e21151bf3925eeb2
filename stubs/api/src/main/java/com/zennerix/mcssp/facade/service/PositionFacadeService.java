/*
 * Stand-in for the SSP (mcssp) Feign service of ad positions.
 */
package com.zennerix.mcssp.facade.service;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.mcssp.facade.model.position.PositionAuditFacadeVO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;

@FeignClient(name = "MCSSP-WEB")
public interface PositionFacadeService {

    /** positionId and name of the positions whose positionId or name contains the keyword */
    @GetMapping("/facade/position/list")
    ResponseEntity<List<IDAndNameVO>> list(@RequestParam(value = "keyword", required = false) String keyword);

    @PostMapping("/facade/position/page")
    ResponseEntity<Page<PositionFacadeVO>> page(@RequestBody PositionFacadeQueryDTO dto);

    @GetMapping("/facade/position/get")
    ResponseEntity<PositionFacadeVO> get(@RequestParam("id") Long id);

    /** changes the fields that are set */
    @PostMapping("/facade/position/update")
    ResponseEntity<Boolean> update(@RequestBody PositionFacadeDTO dto);

    /** changes only the parallel SDK configuration switch */
    @PostMapping("/facade/position/updateParallelSdkConfig")
    ResponseEntity<Boolean> updateParallelSdkConfig(@RequestBody PositionFacadeDTO dto);

    @GetMapping("/facade/position/findByPositionId")
    ResponseEntity<PositionFacadeVO> findByPositionId(@RequestParam("positionId") String positionId);

    /** the position with its app's and developer's information */
    @GetMapping("/facade/position/findAllInfoByPositionId")
    ResponseEntity<PositionFacadeVO> findAllInfoByPositionId(@RequestParam("positionId") String positionId);

    /** positionIds separated by commas */
    @GetMapping("/facade/position/findListByPositionIds")
    ResponseEntity<List<PositionFacadeVO>> findListByPositionIds(@RequestParam("positionIds") String positionIds);

    /** ids separated by commas */
    @GetMapping("/facade/position/findByIds")
    ResponseEntity<List<PositionFacadeVO>> findByIds(@RequestParam("ids") String ids);

    @PostMapping("/facade/position/getAllPositionIds")
    ResponseEntity<List<String>> getAllPositionIds(@RequestBody PositionFacadeQueryDTO dto);

    @GetMapping("/facade/position/getAuditPage")
    ResponseEntity<Page<PositionAuditFacadeVO>> getAuditPage(
            @RequestParam(value = "developerKeyword", required = false) String developerKeyword,
            @RequestParam(value = "appKeyword", required = false) String appKeyword,
            @RequestParam(value = "positionKeyword", required = false) String positionKeyword,
            @RequestParam(value = "status", required = false) Integer status,
            @RequestParam("developerId") Long developerId,
            @RequestParam(value = "mjCode", required = false) String mjCode,
            @RequestParam("current") Integer current,
            @RequestParam("size") Integer size,
            @RequestParam(value = "areaType", required = false) Integer areaType);

    /** audits the positions (ids separated by commas) waiting for it; answers the ids audited */
    @PostMapping("/facade/position/batchAudit")
    ResponseEntity<List<Long>> batchAudit(@RequestParam("ids") String ids,
                                          @RequestParam("auditPass") Boolean auditPass,
                                          @RequestParam("mj") Boolean mj,
                                          @RequestParam(value = "refuseReason", required = false) String refuseReason,
                                          @RequestParam(value = "reviewRefuseIds", required = false) String reviewRefuseIds,
                                          @RequestParam("modifyUser") String modifyUser);

    @PostMapping("/facade/position/positionSwitch")
    ResponseEntity<Boolean> positionSwitch(@RequestParam("positionId") String positionId,
                                           @RequestParam("closedFlag") Boolean closedFlag,
                                           @RequestParam("modifyUser") String modifyUser);

    /** creates an inspire-video position of the app; answers its id */
    @PostMapping("/facade/position/addInspireVideoPosition")
    ResponseEntity<Long> addInspireVideoPosition(@RequestParam("appId") Long appId);

    /** creates the default positions of the app; answers their ids */
    @PostMapping("/facade/position/addPosition")
    ResponseEntity<List<Long>> addPosition(@RequestParam("appId") Long appId);

    /** marks the positions (positionIds separated by commas) as synchronized to the interactive developer platform */
    @PostMapping("/facade/position/syncPositionToInteract")
    ResponseEntity<Boolean> syncPositionToInteract(@RequestParam("positionIds") String positionIds);
}
