/*
 * Serves one GET endpoint under /position/collection that returns id/name pairs for the children
 * of a position, as listed by PositionCollectionIntegration. The positionId parameter is required
 * by @RequestParam, and no user is resolved for this call.
 */
package com.zennerix.mccms.controller.position;

import com.zennerix.mccms.common.integration.ssp.position.PositionCollectionIntegration;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mcssp.common.entity.IDAndNameVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/position/collection")
public class PositionCollectionController extends HelperBaseController {

    private static final Logger log = LoggerFactory.getLogger(PositionCollectionController.class);

    @Autowired
    private PositionCollectionIntegration positionCollectionIntegration;

    /**
     * 查询几集列表
     * @param positionId
     * @return
     */
    @GetMapping("/findChildByPositionId")
    public ResponseEntity<List<IDAndNameVO>> findChildByPositionId(@RequestParam("positionId") String positionId) {
        // Only a missing positionId is rejected, by Spring. An empty or blank value reaches the
        // integration unchanged, and the integration's list is returned as it is.
        return ResponseEntity.ok(positionCollectionIntegration.list(positionId));
    }

}
