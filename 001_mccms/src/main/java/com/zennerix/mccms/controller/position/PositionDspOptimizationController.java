/*
 * Reads and updates the DSP traffic-allocation optimization setting of an ad position under
 * /positionDspOptimization. An update runs in a fixed order: resolve the caller, save through
 * IPositionDspOptimizationService, then push the entity the service returned through
 * PositionDspOptimizationPushable.
 */
package com.zennerix.mccms.controller.position;

import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.PositionDspOptimization;
import com.zennerix.mccms.common.core.service.IPositionDspOptimizationService;
import com.zennerix.mccms.common.pushable.PositionDspOptimizationPushable;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.warcar.aspect.before.LogBefore;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/positionDspOptimization")
public class PositionDspOptimizationController extends HelperBaseController {

    private static final Logger log = LoggerFactory.getLogger(PositionDspOptimizationController.class);

    @Autowired
    private IPositionDspOptimizationService positionDspOptimizationService;

    @Autowired
    private PositionDspOptimizationPushable positionDspOptimizationPushable;

    @GetMapping("/get")
    public ResponseEntity<PositionDspOptimization> get(@RequestParam("positionId") String positionId){
        // Returns whatever the service yields for the position id. There is no blank check and no
        // user lookup here.
        return ResponseEntity.ok(positionDspOptimizationService.get(positionId));
    }

    /**
     * 广告位流量分配优化
     *
     * @return
     */
    @LogBefore(operType = "/positionDspOptimization/update", keyName = "广告位流量分配优化更新")
    @PostMapping("/update")
    public ResponseEntity<Boolean> update(@RequestBody PositionDspOptimization positionDspOptimization, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = getUser(request, response);
        // The entity returned by the service, not the request body, is what gets pushed, so any
        // values the service sets travel with the push.
        PositionDspOptimization entity = positionDspOptimizationService.update(user, positionDspOptimization);
        // The push happens only after update returns, so an exception from update means nothing is
        // pushed. TRUE is returned whenever both calls finish without throwing.
        positionDspOptimizationPushable.push(entity);
        return ResponseEntity.ok(Boolean.TRUE);
    }

}
