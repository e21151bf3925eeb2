/*
 * Exposes /dsp endpoints for paging, reading, creating, updating and enabling or disabling ad
 * platforms, each delegating to IDspService. Create and update answer with the request body itself
 * on success, and with an empty 400 when the service reports false.
 */
package com.zennerix.mccms.controller.dsp;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.Dsp;
import com.zennerix.mccms.common.core.service.IDspService;
import com.zennerix.mccms.common.model.dsp.DspListVO;
import com.zennerix.mccms.common.model.dsp.DspQueryDTO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.warcar.aspect.before.LogBefore;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Validated
@RestController
@RequestMapping("/dsp")
public class DspController extends HelperBaseController {
    @Autowired
    private IDspService iDspService;

    @GetMapping(value = "/page")
    public ResponseEntity<IPage<DspListVO>> page(Page<Dsp> page, DspQueryDTO query) {
        return ResponseEntity.ok(iDspService.pageByLike(page, query));
    }

    @GetMapping(value = "/get")
    public ResponseEntity<Dsp> get(Long id) {
        return ResponseEntity.ok(iDspService.getById(id));
    }

    @LogBefore(operType = "/dsp/post", keyName = "新增广告平台")
    @PostMapping(value = "/post")
    public ResponseEntity<Dsp> post(@Validated @RequestBody Dsp t) {
        if (iDspService.saveInfo(t)) {
            // The same Dsp instance that was passed to the service is returned, so any fields the
            // service sets on it appear in the response.
            return ResponseEntity.ok(t);
        } else {
            // A false from saveInfo becomes a 400 with no body, so the caller gets no reason for
            // the rejection.
            return ResponseEntity.badRequest().build();
        }
    }

    @LogBefore(operType = "/dsp/put", keyName = "修改广告平台")
    @PutMapping(value = "/put")
    public ResponseEntity<Dsp> put(@Validated @RequestBody Dsp t) {
        if (iDspService.updateInfo(t)) {
            return ResponseEntity.ok(t);
        } else {
            return ResponseEntity.badRequest().build();
        }
    }

    @LogBefore(operType = "/dsp/deleted", keyName = "开启禁用广告平台")
    @PutMapping(value = "/deleted")
    public ResponseEntity<Boolean> deleted(@RequestBody Dsp body) {
        // Only id and deleted are read from the body, and the response is true whenever
        // updateDeleted returns without throwing.
        iDspService.updateDeleted(body.getId(), body.getDeleted());
        return ResponseEntity.ok(true);
    }
}
