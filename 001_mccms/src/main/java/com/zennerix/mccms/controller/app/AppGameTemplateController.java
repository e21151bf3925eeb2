/*
 * Serves two kinds of endpoints under /appGameTemplate. The first kind are read-only lookups of
 * game templates through GameTemplateIntegration. The second kind are search, detail, add, update
 * and audit operations on app game templates through IAppGameTemplateService. Write endpoints
 * resolve the caller and check role codes before calling the service: add and update need the
 * activities-leader role, while audit needs the commercial-operations manager or specialist role.
 * A null role list is replaced with an empty one, so a user without roles gets McCmsException
 * instead of a null failure.
 */
package com.zennerix.mccms.controller.app;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.activities.model.gametemplate.GameTemplateFacadeSearchDTO;
import com.zennerix.activities.model.gametemplate.GameTemplateFacadeVO;
import com.zennerix.mccms.common.core.service.IAppGameTemplateService;
import com.zennerix.mccms.common.helper.enums.RoleEnum;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.activities.GameTemplateIntegration;
import com.zennerix.mccms.common.model.BaseGroupValidatedDTO;
import com.zennerix.mccms.common.model.app.AppGameTemplateAuditDTO;
import com.zennerix.mccms.common.model.app.AppGameTemplateDTO;
import com.zennerix.mccms.common.model.app.AppGameTemplateDetailVO;
import com.zennerix.mccms.common.model.app.AppGameTemplateListVO;
import com.zennerix.mccms.common.model.app.AppGameTemplateQueryDTO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.warcar.aspect.before.LogBefore;
import com.github.pagehelper.PageInfo;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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

/**
 * <p>
 *   应用游戏模板 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/appGameTemplate")
public class AppGameTemplateController extends HelperBaseController {

    @Autowired
    private IAppGameTemplateService appGameTemplateService;

    @Autowired
    private GameTemplateIntegration gameTemplateIntegration;

    /**
     * 游戏模板分页信息
     */
    @GetMapping("/activities/gameTemplate/page")
    public ResponseEntity<IPage<GameTemplateFacadeVO>> gameTemplatePage(Page page, GameTemplateFacadeSearchDTO dto) {
        // The incoming MyBatis-Plus Page carries the paging input and is also returned as the
        // response, after its records and total are filled in from the integration's PageInfo.
        long current = page.getCurrent();
        long size = page.getSize();
        // A zero value falls back to page 1 and size 20, so current=0, size=0 becomes pageNum=1,
        // pageSize=20. The String round trip turns the long into an Integer, and a value above
        // Integer.MAX_VALUE throws NumberFormatException.
        Integer pageNum = (current == 0L) ? 1 : Integer.valueOf(String.valueOf(current));
        Integer pageSize = (size == 0L) ? 20 : Integer.valueOf(String.valueOf(size));
        dto.setPageNum(pageNum);
        dto.setPageSize(pageSize);
        // The status sent to the integration is always 2, whatever the client put in the DTO.
        dto.setStatus((short) 2);
        PageInfo<GameTemplateFacadeVO> pageInfo = gameTemplateIntegration.page(dto);
        page.setRecords(pageInfo.getList());
        page.setTotal(pageInfo.getTotal());
        return ResponseEntity.ok(page);
    }

    /**
     * 游戏模板详情信息
     */
    @GetMapping(value = "/activities/gameTemplate/get")
    public ResponseEntity<GameTemplateFacadeVO> get(Long id) {
        // The id is bound without @RequestParam, so it is optional here and may reach the
        // integration as null. This overload is served on a different path from the /get endpoint
        // below.
        return ResponseEntity.ok(gameTemplateIntegration.get(id));
    }

    /**
     * 分页搜索接口
     */
    @GetMapping("/page")
    public ResponseEntity<IPage<AppGameTemplateListVO>> page(Page page, AppGameTemplateQueryDTO dto, HttpServletRequest request, HttpServletResponse response)  {
        UserVo user = this.getUser(request, response);
        // The service receives the user, the paging object and the search filters together.
        return ResponseEntity.ok(appGameTemplateService.pageBySearch(user, page, dto));
    }

    @GetMapping("/get")
    public ResponseEntity<AppGameTemplateDetailVO> get(@RequestParam("id") Long id, HttpServletRequest request, HttpServletResponse response)  {
        // Only the id is passed on; the caller is not resolved for detail lookups.
        return ResponseEntity.ok(appGameTemplateService.getDetail(id));
    }

    /**
     * 应用游戏模板新增
     */
    @LogBefore(operType = "/appGameTemplate/add", keyName = "应用游戏模板新增")
    @PostMapping("/add")
    public ResponseEntity<Boolean> add(@Validated(BaseGroupValidatedDTO.Add.class) @RequestBody AppGameTemplateDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // The DTO is validated with the Add group, and the role check runs only after validation
        // passes.
        UserVo user = this.getUser(request, response);
        if (user.getRoleCodes() == null) {
            user.setRoleCodes(Collections.emptyList());
        }
        // Only holders of the activities-leader role may add; anyone else gets McCmsException.
        if (!user.getRoleCodes().contains(RoleEnum.SHANG_YE_HUA_HUO_DONG_LEADER.getCode())) {
            throw new McCmsException("暂无操作权限！");
        }
        return ResponseEntity.ok(appGameTemplateService.add(user, dto));
    }

    /**
     * 应用游戏模板修改
     */
    @LogBefore(operType = "/appGameTemplate/update", keyName = "应用游戏模板修改")
    @PutMapping("/update")
    public ResponseEntity<Boolean> update(@Validated(BaseGroupValidatedDTO.Update.class) @RequestBody AppGameTemplateDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // This is the same leader-only check as add, but the DTO is validated with the Update
        // group.
        UserVo user = this.getUser(request, response);
        if (user.getRoleCodes() == null) {
            user.setRoleCodes(Collections.emptyList());
        }
        if (!user.getRoleCodes().contains(RoleEnum.SHANG_YE_HUA_HUO_DONG_LEADER.getCode())) {
            throw new McCmsException("暂无操作权限！");
        }
        return ResponseEntity.ok(appGameTemplateService.update(user, dto));
    }

    /**
     * 应用游戏模板审核
     */
    @LogBefore(operType = "/appGameTemplate/audit", keyName = "应用游戏模板审核")
    @PutMapping("/audit")
    public ResponseEntity<Boolean> audit(@Validated @RequestBody AppGameTemplateAuditDTO dto, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = this.getUser(request, response);
        if (user.getRoleCodes() == null) {
            user.setRoleCodes(Collections.emptyList());
        }
        // Audit is allowed for either the commercial-operations manager or the specialist role.
        // Unlike the app audit endpoint, it does not accept the risk-control role and does not
        // change the role list.
        if (!user.getRoleCodes().contains(RoleEnum.SHANG_YE_HUA_YUN_YING_JING_LI.getCode()) && !user.getRoleCodes().contains(RoleEnum.SHANG_YE_HUA_YUN_YING_ZHUAN_YUAN.getCode())) {
            throw new McCmsException("暂无操作权限！");
        }
        return ResponseEntity.ok(appGameTemplateService.audit(user, dto));
    }

}
