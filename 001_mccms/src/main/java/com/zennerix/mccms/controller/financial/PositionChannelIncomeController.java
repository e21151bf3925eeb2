/*
 * Manages per-position channel income rows: a searched page of list views, a raw detail page for
 * one position and date, spreadsheet upload, channel data sync, and deletion and update of single
 * rows. Upload, sync and update resolve the caller through the inherited getUser. Upload and sync
 * pass that user to IPositionChannelIncomeService, and update stamps its username on the row.
 * Update reloads the stored row, copies the editable figures onto it and recomputes the income
 * split before saving.
 */
package com.zennerix.mccms.controller.financial;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.PositionChannelIncome;
import com.zennerix.mccms.common.core.service.IPositionChannelIncomeService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeListVO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeSyncDTO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeUpdateDTO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeUploadVO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.warcar.aspect.before.LogBefore;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/positionChannelIncome")
public class PositionChannelIncomeController extends HelperBaseController {

    @Autowired
    private IPositionChannelIncomeService iPositionChannelIncomeService;

    @GetMapping("/page")
    public ResponseEntity<IPage<PositionChannelIncomeListVO>> page(Page page, PositionChannelIncomeQueryDTO dto) {
        return ResponseEntity.ok(iPositionChannelIncomeService.pageBySearch(page, dto));
    }

    @GetMapping("/detail/page")
    public ResponseEntity<IPage<PositionChannelIncome>> page(Page page, PositionChannelIncome query) {
        if (StringUtils.isBlank(query.getPositionId())) {
            throw new McCmsException("缺少广告位ID！");
        }
        if (query.getDatetime() == null) {
            throw new McCmsException("缺少日期！");
        }
        // Wrappers.query with an entity makes MyBatis-Plus turn its non-null fields into equality
        // conditions, so the position ID and date checked above always narrow the result, along
        // with any other bound field.
        QueryWrapper<PositionChannelIncome> queryWrapper = Wrappers.query(query);
        return ResponseEntity.ok(iPositionChannelIncomeService.page(page, queryWrapper));
    }

    @PostMapping("/upload")
    public ResponseEntity<PositionChannelIncomeUploadVO> upload(@RequestParam("file") MultipartFile file, HttpServletRequest request, HttpServletResponse response) {
        if (file.isEmpty()) {
            throw new McCmsException("上传文件不能为空！");
        }
        // The suffix is everything after the last dot, compared ignoring case. "report.XLSX" gives
        // "XLSX" and passes, while a name with no dot gives the whole name as suffix, which fails
        // unless the name is exactly xls or xlsx.
        String fileName = file.getOriginalFilename();
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
        if (!(("xlsx".equalsIgnoreCase(suffix) || "xls".equalsIgnoreCase(suffix)) == Boolean.TRUE)) {
            throw new McCmsException("只能上传xlsx或xls格式的文件。");
        }
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(iPositionChannelIncomeService.upload(user, file));
    }

    @PostMapping("/syncChannelData")
    public ResponseEntity<Boolean> syncChannelData(@Validated @RequestBody PositionChannelIncomeSyncDTO positionChannelIncomeSyncDTO, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(iPositionChannelIncomeService.syncChannelData(user, positionChannelIncomeSyncDTO));
    }

    @LogBefore(operType = "/positionChannelIncome/delete", keyName = "删除广告位渠道收益数据")
    @DeleteMapping("/delete")
    public ResponseEntity<Boolean> delete(@RequestParam("id") Long id, HttpServletRequest request, HttpServletResponse response) {
        // The id goes straight to removeById and its Boolean is returned.
        return ResponseEntity.ok(iPositionChannelIncomeService.removeById(id));
    }

    @LogBefore(operType = "/positionChannelIncome/update", keyName = "修改广告位渠道收益数据")
    @PutMapping("/update")
    public ResponseEntity<Boolean> update(@Validated @RequestBody PositionChannelIncomeUpdateDTO positionChannelIncomeUpdateDTO, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = getUser(request, response);
        // The stored row is loaded and edited in place, so the fields the DTO does not carry keep
        // their stored values.
        PositionChannelIncome positionChannelIncome = iPositionChannelIncomeService.findByIdWithNotNull(positionChannelIncomeUpdateDTO.getId());
        positionChannelIncome.setTotalClick(positionChannelIncomeUpdateDTO.getTotalClick());
        positionChannelIncome.setTotalOpen(positionChannelIncomeUpdateDTO.getTotalOpen());
        positionChannelIncome.setTotalIncome(positionChannelIncomeUpdateDTO.getTotalIncome());
        positionChannelIncome.setDeveloperIncome(positionChannelIncomeUpdateDTO.getDeveloperIncome());
        // bxmIncome is always derived, never taken from the client: total income minus developer
        // income, for example 100.00 - 70.00 = 30.00. This step must follow the two setters above
        // so that it uses the new amounts, and a null in either amount throws
        // NullPointerException.
        positionChannelIncome.setBxmIncome(positionChannelIncome.getTotalIncome().subtract(positionChannelIncome.getDeveloperIncome()));
        positionChannelIncome.setDivideInto(positionChannelIncomeUpdateDTO.getDivideInto());
        // Modify time and user are stamped last, and then updateById writes the whole row back.
        positionChannelIncome.setModifyTime(new Date());
        positionChannelIncome.setModifyUser(user.getUsername());
        return ResponseEntity.ok(iPositionChannelIncomeService.updateById(positionChannelIncome));
    }
}
