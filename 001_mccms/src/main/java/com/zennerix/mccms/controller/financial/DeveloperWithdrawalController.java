/*
 * Serves developer withdrawals through a paged listing, an Excel payment sheet built from that
 * same listing, an audit step and a payout step, each handed to IDeveloperWithdrawalService. The
 * listing and the export both bind the request into a MyBatis-Plus page and a DeveloperBillDTO
 * filter, then make the same findAll call.
 */
package com.zennerix.mccms.controller.financial;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.DeveloperBill;
import com.zennerix.mccms.common.core.entity.DeveloperWithdrawal;
import com.zennerix.mccms.common.core.service.IDeveloperWithdrawalService;
import com.zennerix.mccms.common.model.DeveloperWithdrawAuditDTO;
import com.zennerix.mccms.common.model.income.DeveloperBillDTO;
import com.zennerix.mccms.common.model.income.DeveloperWithdrawalVO;
import com.zennerix.mcssp.common.util.ExcelUtil;
import com.zennerix.warcar.aspect.before.LogBefore;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/developerWithdrawal")
public class DeveloperWithdrawalController {

    @Autowired
    private IDeveloperWithdrawalService iDeveloperWithdrawalService;

    @GetMapping("/findAll")
    public ResponseEntity<IPage<DeveloperWithdrawalVO>> findAll(Page<DeveloperBill> page, DeveloperBillDTO query) {
        return ResponseEntity.ok(iDeveloperWithdrawalService.findAll(page, query));
    }

    @GetMapping("/download")
    public void download(Page<DeveloperBill> page, DeveloperBillDTO query, HttpServletResponse response) {
        // The size of -1 is set on the filter DTO, not on the page, and the page reaches findAll
        // exactly as bound from the request.
        query.setSize(-1L);
        IPage<DeveloperWithdrawalVO> voiPage = iDeveloperWithdrawalService.findAll(page, query);
        // The file name carries the query's start and end dates joined by a dash, and a missing
        // date appears as the text "null".
        ExcelUtil.exportExcel(voiPage.getRecords(), null, "商业化变现付款表", DeveloperWithdrawalVO.class, "商业化变现付款表" + query.getStartDate() + "-" + query.getEndDate() + ".xls", response);
    }

    @LogBefore(operType = "/developerWithdrawal/audit", keyName = "提现审核")
    @RequestMapping(value = "/audit", method = {RequestMethod.GET, RequestMethod.POST})
    public ResponseEntity<Boolean> audit(@RequestBody DeveloperWithdrawAuditDTO developerWithdrawAuditDTO) {
        return ResponseEntity.ok(iDeveloperWithdrawalService.audit(developerWithdrawAuditDTO));
    }

    @LogBefore(operType = "/developerWithdrawal/publish", keyName = "提现打款")
    @PostMapping("/publish")
    public ResponseEntity<Boolean> publish(@RequestBody DeveloperWithdrawal withdrawal) {
        // Only the id of the bound withdrawal is used for the payout.
        return ResponseEntity.ok(iDeveloperWithdrawalService.publish(withdrawal.getId()));
    }
}
