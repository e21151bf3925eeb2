/*
 * Serves /receipt endpoints for paging, spreadsheet import, deletion and editing of receipt
 * records, each a thin layer over the receipt service. The paged search first turns a start and
 * end time into a month list on the query DTO. Upload checks that the file is non-empty and has an
 * xlsx or xls extension. The delete and update handlers resolve the current user and pass it along
 * with the id or the Receipt body.
 */
package com.zennerix.mccms.controller.financial;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.Receipt;
import com.zennerix.mccms.common.core.service.IReceiptService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.helper.util.DateUtil;
import com.zennerix.mccms.common.model.income.ReceiptQueryDTO;
import com.zennerix.mccms.controller.base.HelperBaseController;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 回款
 */
@RestController
@RequestMapping("/receipt")
public class ReceiptController extends HelperBaseController {

    @Autowired
    private IReceiptService receiptService;

    /**
     * MyBatis-Plus binds page from query parameters such as current and size. The month list is
     * filled only when both startTime and endTime are non-blank, so a single bound leaves
     * monthList as the DTO already had it.
     */
    @GetMapping("/page")
    public ResponseEntity<IPage<Receipt>> page(Page page, ReceiptQueryDTO dto) {
        if (StringUtils.isNotBlank(dto.getStartTime()) && StringUtils.isNotBlank(dto.getEndTime())) {
            try {
                dto.setMonthList(DateUtil.getMonthBetween(dto.getStartTime(), dto.getEndTime()));
            } catch (ParseException e) {
                throw new McCmsException("时间格式非法！");
            }
        }

        return ResponseEntity.ok(receiptService.pageBySearch(page, dto));
    }

    @PostMapping("/upload")
    public ResponseEntity<Boolean> upload(@RequestParam("file") MultipartFile file, HttpServletRequest request, HttpServletResponse response) {
        if (file.isEmpty()) {
            throw new McCmsException("上传文件不能为空！");
        }

        // 检测文件格式
        final String fileName = file.getOriginalFilename();
        // Uses the same extension rule as the income upload: the part after the last dot, compared
        // case-insensitively, with a dotless name tested as a whole.
        final String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);

        if (("xlsx".equalsIgnoreCase(suffix) || "xls".equalsIgnoreCase(suffix)) == Boolean.FALSE) {
            throw new McCmsException("只能上传xlsx或xls格式的文件。");
        }

        final UserVo user = getUser(request, response);
        return ResponseEntity.ok(receiptService.upload(user, file));
    }

    @DeleteMapping("/delete")
    public ResponseEntity<Boolean> delete(@RequestParam("id") Long id, HttpServletRequest request, HttpServletResponse response) {
        final UserVo user = getUser(request, response);
        return ResponseEntity.ok(receiptService.delete(user, id));
    }

    /**
     * The three update endpoints all take a full Receipt body but call separate service methods,
     * so which fields each one applies is decided inside the service.
     */
    @PutMapping("/update/detail")
    public ResponseEntity<Boolean> updateDetailUrl(@RequestBody Receipt dto, HttpServletRequest request, HttpServletResponse response) {
        final UserVo user = getUser(request, response);
        return ResponseEntity.ok(receiptService.updateDetailUrl(user, dto));
    }

    @PutMapping("/update/statement/income")
    public ResponseEntity<Boolean> updateStatementIncome(@RequestBody Receipt dto, HttpServletRequest request, HttpServletResponse response) {
        final UserVo user = getUser(request, response);
        return ResponseEntity.ok(receiptService.updateStatementIncome(user, dto));
    }

    @PutMapping("/update/status")
    public ResponseEntity<Boolean> updateStatus(@RequestBody Receipt dto, HttpServletRequest request, HttpServletResponse response) {
        final UserVo user = getUser(request, response);
        return ResponseEntity.ok(receiptService.updateStatus(user, dto));
    }
}
