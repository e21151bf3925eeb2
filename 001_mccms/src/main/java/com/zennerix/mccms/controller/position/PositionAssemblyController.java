/*
 * Exposes REST endpoints under /position/assembly for the components of ad positions. They page
 * the positions that have components configured, list all platform components, and page the
 * components bound to one position. They also update component configuration and the closed flag,
 * and page delivery summary and detail data. Each handler first checks its required request
 * fields, throwing McCmsException with a Chinese message before any service call. It then
 * delegates to the one injected PositionAssemblyService and wraps the result in a 200
 * ResponseEntity. Handlers that need the caller get it from getUser in the base controller, and
 * the two update endpoints carry a LogBefore annotation.
 */
package com.zennerix.mccms.controller.position;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.assembly.AssemblyList;
import com.zennerix.mccms.common.manager.position.PositionAssemblyService;
import com.zennerix.mccms.common.model.position.PositionAssemblyDataVO;
import com.zennerix.mccms.common.model.position.PositionAssemblyTotalQueryDTO;
import com.zennerix.mccms.common.model.position.PositionAssemblyUpdateDTO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeDTO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeVO;
import com.zennerix.warcar.aspect.before.LogBefore;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/position/assembly")
public class PositionAssemblyController extends HelperBaseController {

    private static final Logger log = LoggerFactory.getLogger(PositionAssemblyController.class);

    @Autowired
    private PositionAssemblyService positionAssemblyService;

    /**
     * 查询已配置组件的广告位
     * @param dto
     * @param request
     * @param response
     * @return
     */
    @GetMapping("/page")
    public ResponseEntity<IPage<PositionAssemblyFacadeVO>> page(PositionAssemblyFacadeQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // The dto needs no null check because Spring binds query parameters into a new instance.
        // The resolved user goes to the service with the query, and the service decides how the
        // user affects the result.
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(positionAssemblyService.page(user, dto));
    }

    /**
     * 查询平台所有组件
     * @return
     */
    @GetMapping("/list")
    public ResponseEntity<List<IDAndNameVO>> list() {
        // Takes no user and no parameters, so every caller gets the same id/name list from the
        // service.
        return ResponseEntity.ok(positionAssemblyService.assemblyList());
    }

    /**
     * 组件绑定列表
     * @param page
     * @param positionId 广告位Id
     * @return
     */
    @GetMapping("/listByPositionId")
    public ResponseEntity<IPage<AssemblyList>> postitionBindAssemblyList(Page page, String positionId, String pname, HttpServletRequest request, HttpServletResponse response) {
        // isBlank rejects null, empty and whitespace-only ids (for example "  "), so the service
        // is never asked for the bindings of a blank position. pname is optional and is not
        // checked.
        if(StringUtils.isBlank(positionId)) {
            throw new McCmsException("广告位ID不能为空！");
        }
        // The page object bound from the query string and the optional name filter go to the
        // service unchanged.
        return ResponseEntity.ok(positionAssemblyService.positionBindAssemblyPage(page, positionId, pname));
    }

    /**
     * 修改组件配置
     * @param dto
     * @param request
     * @param response
     * @return
     */
    @LogBefore(operType = "/update", keyName = "修改广告位组件配置")
    @PutMapping("/update")
    public ResponseEntity<Boolean> update(@RequestBody PositionAssemblyUpdateDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // The position id check runs before getUser, so a blank id fails without the caller being
        // resolved.
        if(StringUtils.isBlank(dto.getPositionId())) {
            throw new McCmsException("广告位ID不能为空！");
        }
        // The caller is passed with the DTO so the service has the user for the configuration
        // change.
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(positionAssemblyService.update(user, dto));
    }

    /**
     * 修改组件状态
     * @param dto
     * @param request
     * @param response
     * @return
     */
    @LogBefore(operType = "/update/status", keyName = "修改广告位组件状态")
    @PutMapping("/update/status")
    public ResponseEntity<Boolean> updateCloseFlag(@RequestBody PositionAssemblyFacadeDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // Both field checks come before the user lookup, in the same order as the messages:
        // position id first, then status.
        if(StringUtils.isBlank(dto.getPositionId())) {
            throw new McCmsException("广告位ID不能为空！");
        }
        // Only null is rejected here. Any non-null closed flag value is passed on without a range
        // check.
        if(dto.getClosedFlag() == null) {
            throw new McCmsException("状态不能为空！");
        }
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(positionAssemblyService.updateCloseFlag(user, dto));
    }

    /**
     * 组件投放汇总
     * @param page
     * @param dto
     * @param request
     * @param response
     * @return
     */
    @GetMapping("/total/page")
    public ResponseEntity<IPage<PositionAssemblyDataVO>> assemblyTotalDataPage(Page page, PositionAssemblyTotalQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // No DTO field is required here, so a query with no filters reaches the service as it is.
        return ResponseEntity.ok(positionAssemblyService.assemblyTotalDataPage(page, dto));
    }

    /**
     * 组件投放明细
     * @param page
     * @param dto
     * @param request
     * @param response
     * @return
     */
    @GetMapping("/detail/page")
    public ResponseEntity<IPage<PositionAssemblyDataVO>> assemblyDetailDataPage(Page page, PositionAssemblyTotalQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // Detail data requires a position id, while the summary endpoint above takes the same DTO
        // type without one.
        if(StringUtils.isBlank(dto.getPositionId())) {
            throw new McCmsException("广告位ID不能为空！");
        }
        return ResponseEntity.ok(positionAssemblyService.assemblyDetailDataPage(page, dto));
    }



}
