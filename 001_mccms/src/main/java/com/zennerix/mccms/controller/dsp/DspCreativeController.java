/*
 * Serves /dspCreative endpoints on top of BaseController. It adds an audit page query and an
 * audit-status update, both of which go through IDspCreativeService.
 */
package com.zennerix.mccms.controller.dsp;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.DspCreative;
import com.zennerix.mccms.common.core.service.IDspCreativeService;
import com.zennerix.mccms.common.model.dsp.DspCreativeQueryDTO;
import com.zennerix.mccms.controller.base.BaseController;
import com.zennerix.warcar.aspect.before.LogBefore;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dspCreative")
public class DspCreativeController extends BaseController<DspCreative> {
    @Autowired
    private IDspCreativeService iDspCreativeService;

    @Override
    protected IService getService() {
        return iDspCreativeService;
    }

    @GetMapping(value = "/audit/page")
    public ResponseEntity<IPage<DspCreative>> pageByFinal(Page page, DspCreativeQueryDTO query) {
        return ResponseEntity.ok(iDspCreativeService.pageByAudit(page, query));
    }

    @LogBefore(operType = "/dspCreative/auditStatus", keyName = "创意初审")
    @PutMapping(value = "/auditStatus")
    public ResponseEntity<Boolean> auditStatus(@RequestBody DspCreative body, HttpServletRequest request) {
        // The whole DspCreative body goes to updateAuditStatus, and the endpoint answers true
        // whenever that call returns without throwing.
        iDspCreativeService.updateAuditStatus(body);
        return ResponseEntity.ok(true);
    }
}
