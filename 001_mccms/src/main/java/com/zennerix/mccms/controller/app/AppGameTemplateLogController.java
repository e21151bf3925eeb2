/*
 * Provides a single paged search over app game template log entries: it resolves the caller, then
 * passes the user, paging object and validated query DTO to IAppGameTemplateLogService.
 */
package com.zennerix.mccms.controller.app;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.AppGameTemplateLog;
import com.zennerix.mccms.common.core.service.IAppGameTemplateLogService;
import com.zennerix.mccms.common.helper.constant.CommonConstant;
import com.zennerix.mccms.common.model.app.AppGameTemplateLogQueryDTO;
import com.zennerix.mccms.controller.base.HelperBaseController;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 应用游戏模板日志 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/appGameTemplateLog")
public class AppGameTemplateLogController extends HelperBaseController {

    @Autowired
    private IAppGameTemplateLogService appGameTemplateLogService;

    /**
     * 分页搜索接口，审核状态缺省时按通过查询
     */
    @GetMapping("/page")
    public ResponseEntity<IPage<AppGameTemplateLog>> page(Page page, @Validated AppGameTemplateLogQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = this.getUser(request, response);
        // When the client omits auditStatus, the search returns only passed entries; an explicit
        // status, including a non-pass value, is kept as sent.
        if (dto.getAuditStatus() == null) {
            dto.setAuditStatus(CommonConstant.AuditStatus.PASS);
        }
        // The user goes to the service along with the filters and the paging object.
        return ResponseEntity.ok(appGameTemplateLogService.pageBySearch(user, page, dto));
    }

}
