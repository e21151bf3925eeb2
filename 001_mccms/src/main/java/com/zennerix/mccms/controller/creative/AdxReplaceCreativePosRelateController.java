/*
 * Serves one read endpoint, /creative/replace/pos/list, which hands the posId query parameter to
 * IAdxReplaceCreativePosRelateService and returns its list in a 200 OK response.
 */
package com.zennerix.mccms.controller.creative;

import com.zennerix.mccms.common.core.service.IAdxReplaceCreativePosRelateService;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativePosRelateVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 替换包联动广告位接口
 *
 **/
@RestController
@RequestMapping("/creative/replace/pos")
public class AdxReplaceCreativePosRelateController {

    @Autowired
    private IAdxReplaceCreativePosRelateService relateService;

    /**
     * posId is required; a request without it fails binding and never reaches the service.
     */
    @GetMapping(value = "/list")
    public ResponseEntity<List<AdxReplaceCreativePosRelateVO>> list(@RequestParam("posId") Long posId) {
        return ResponseEntity.ok(relateService.list(posId));
    }

}
