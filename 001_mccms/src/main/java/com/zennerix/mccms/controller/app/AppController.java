/*
 * Exposes REST endpoints under /app for paging, reading, updating and auditing apps. Each endpoint
 * resolves the caller with getUser from HelperBaseController where it needs one, then delegates to
 * AppService or AppIntegration. Paging and auditing go through AppService with the user attached.
 * Single-app reads and updates go straight to AppIntegration, and update first stamps the caller's
 * username as modifier. Audit is the only endpoint here that checks roles: it rejects users who
 * have neither a commercial-operations role nor the risk-control role, and for
 * commercial-operations users it adds the risk-control code to their role list before calling the
 * service.
 */
package com.zennerix.mccms.controller.app;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.helper.enums.RoleEnum;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.ssp.app.AppIntegration;
import com.zennerix.mccms.common.manager.app.AppService;
import com.zennerix.mccms.common.model.app.AppAuditDTO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mcssp.facade.model.app.AppFacadeDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeVO;
import com.zennerix.mcssp.facade.model.app.AppWaitingAuditFacadeVO;
import com.zennerix.warcar.aspect.before.LogBefore;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app")
public class AppController extends HelperBaseController  {

    private static final Logger log = LoggerFactory.getLogger(AppController.class);

    @Autowired
    private AppService appService;

    @Autowired
    private AppIntegration appIntegration;


    /**
     * 列表查询
     */
    @GetMapping("/page")
    public ResponseEntity<IPage<AppFacadeVO>> page(AppFacadeQueryDTO appFacadeQueryDTO, HttpServletRequest request, HttpServletResponse response )  {
        UserVo user = this.getUser(request, response);
        // The query DTO is bound from request parameters and handed to the service together with
        // the resolved user.
        return ResponseEntity.ok(appService.page( user, appFacadeQueryDTO));
    }

    /**
     * 详情查询
     */
    @GetMapping("/get")
    public ResponseEntity<AppFacadeVO> get(@RequestParam("id") Long id) {
        // Unlike page, this endpoint does not resolve the user; the result depends only on the id.
        return ResponseEntity.ok(appIntegration.get(id));
    }


    /**
     * 更新
     */
    @LogBefore(operType = "/app/update", keyName = "修改应用")
    @PutMapping("/update")
    public ResponseEntity<Boolean> update(@RequestBody AppFacadeDTO dto, HttpServletRequest request, HttpServletResponse response)  {
        UserVo user = this.getUser(request, response);
        // The modifier always comes from the resolved user, overwriting any modifyUser value sent
        // in the request body.
        dto.setModifyUser(user.getUsername());
        return ResponseEntity.ok(appIntegration.update( dto));
    }

    /**
     * 审核分页 应用信息
     */
    @GetMapping("/getAuditPage")
    public ResponseEntity<IPage<AppWaitingAuditFacadeVO>> getAuditPage(@RequestParam(name = "developerKeyword", required = false) String developerKeyword,
                                                                       @RequestParam(name = "appKeyword", required = false) String appKeyword,
                                                                       @RequestParam(name = "status", required = false) Integer status,
                                                                       @RequestParam(name = "developerId", required = false, defaultValue = "-1") Long developerId,
                                                                       @RequestParam(name = "mjCode", required = false) String mjCode,
                                                                       @RequestParam(name = "current", defaultValue = "1") Integer current,
                                                                       @RequestParam(name = "size", defaultValue = "20") Integer size,
                                                                       @RequestParam(name = "areaType", required = false) Integer areaType,
                                                                       HttpServletRequest request,
                                                                       HttpServletResponse response)  {
        UserVo user = this.getUser(request, response);
        // Filters the client omits stay null, except developerId, which becomes -1, and current
        // and size, which become 1 and 20. The service takes mjCode before status, which differs
        // from the order of the request parameters.
        return ResponseEntity.ok(appService.getAuditPage( user, developerKeyword, appKeyword, mjCode, status, developerId, current, size, areaType));
    }

    /**
     * 应用审核
     */
    @LogBefore(operType = "/app/audit", keyName = "审核应用")
    @PostMapping("/audit")
    public ResponseEntity<Boolean> audit(@Validated @RequestBody AppAuditDTO dto, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = this.getUser(request, response);
        //角色
        if (user.getRoleCodes() == null) {
            // A null list is replaced so the contains checks below cannot fail on null; with no
            // roles both flags end up false, and the request is rejected.
            user.setRoleCodes(Collections.EMPTY_LIST);
        }
        // This is true if the user holds either the commercial-operations specialist role or the
        // manager role.
        Boolean mj = user.getRoleCodes().contains(RoleEnum.SHANG_YE_HUA_YUN_YING_ZHUAN_YUAN.getCode()) || user.getRoleCodes().contains(RoleEnum.SHANG_YE_HUA_YUN_YING_JING_LI.getCode());
        Boolean fk = user.getRoleCodes().contains(RoleEnum.RISK_CONTROL.getCode());
        // A user with both kinds of role is treated as risk control only. For example, roles
        // {specialist, risk} give mj=false and fk=true, so no code is added below.
        mj = (mj && fk) ? false : mj;
        if (!mj && !fk) {
            throw new McCmsException("当前用户角色并无审核操作权限！");
        }
        if (mj) {
            // This changes the user's own role list so the service sees the risk-control code. For
            // example, a manager-only user reaches appService.audit with roles {manager, risk}.
            user.getRoleCodes().add(RoleEnum.RISK_CONTROL.getCode());
        }
        return ResponseEntity.ok(appService.audit(user, dto));
    }

}
