/*
 * Handles the /position endpoints for ad positions: paging, fetching one by numeric id or by
 * position id string, updating a position or its parallel SDK config, and listing linked shield
 * strategies. It also serves the audit list and the pass/refuse audit, opening and closing
 * positions, and the syncPositionToInteract call. Work goes to three injected collaborators:
 * PositionService handles user-aware paging, updates and batch audit; PositionIntegration handles
 * lookups, switching and sync; IShieldStrategyService handles strategy links. All role logic sits
 * in auditAdPosition. It accepts only PASS or REFUSE states, and only callers with a media role or
 * the risk-control role. For media-only callers it adds the risk-control code to the user's roles
 * before auditing.
 */
package com.zennerix.mccms.controller.position;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.service.IShieldStrategyService;
import com.zennerix.mccms.common.helper.enums.RoleEnum;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.manager.position.PositionService;
import com.zennerix.mccms.common.model.position.PositionAuditDTO;
import com.zennerix.mccms.common.model.position.PositionListVO;
import com.zennerix.mccms.common.model.position.PositionRefShieldStrategyVO;
import com.zennerix.mccms.common.model.position.PositionStatusSwitchDTO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mcssp.common.enums.AuditResultsEnum;
import com.zennerix.mcssp.facade.model.position.PositionAuditFacadeVO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;
import com.zennerix.warcar.aspect.before.LogBefore;

import java.util.Collections;
import java.util.List;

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
@RequestMapping("/position")
public class PositionController extends HelperBaseController {
    private static final Logger log = LoggerFactory.getLogger(PositionController.class);

    @Autowired
    private PositionService positionService;

    @Autowired
    private IShieldStrategyService shieldStrategyService;

    @Autowired
    private PositionIntegration positionIntegration;

    @GetMapping("/page")
    public ResponseEntity<IPage<PositionListVO>> page(PositionFacadeQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // The caller is resolved first and passed with the query DTO, which Spring binds from
        // query parameters.
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(positionService.page(user, dto));
    }


    @GetMapping("/get")
    public ResponseEntity<PositionFacadeVO> get(@RequestParam("id") Long id) {
        // id is a required Long, so a missing or non-numeric value is rejected by Spring before
        // the handler runs.
        return ResponseEntity.ok(positionIntegration.get(id));
    }

    @GetMapping("/findAllInfoByPositionId")
    public ResponseEntity<PositionFacadeVO> findAllInfoByPositionId(@RequestParam("positionId") String positionId) {
        // Looks up by the string position id, not the numeric key used by get above.
        return ResponseEntity.ok(positionIntegration.findAllInfoByPositionId(positionId));
    }

    @LogBefore(operType = "/position/update", keyName = "修改广告位")
    @PutMapping("/update")
    public ResponseEntity<Boolean> update(@RequestBody PositionFacadeDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // The user is resolved before the update and passed to the service with the body.
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(positionService.update(user, dto));
    }


    @LogBefore(operType = "/position/updateParallelSdkConfig", keyName = "修改 并行SDK配置 状态")
    @PutMapping("/updateParallelSdkConfig")
    public ResponseEntity<Boolean> updateParallelSdkConfig(@RequestBody PositionFacadeDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // Uses the same DTO type as update but a separate service method, so only that method
        // decides which fields are applied.
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(positionService.updateParallelSdkConfig(user, dto));
    }

    /**
     * 查询广告位已关联的屏蔽策略
     * @param positionId
     * @return
     */
    @GetMapping("/ref/shieldStrategy/getList")
    public ResponseEntity<List<PositionRefShieldStrategyVO>> getRefShieldStrategy(@RequestParam("positionId") String positionId, HttpServletRequest request, HttpServletResponse response) {
        // request and response are not used. positionId is passed to the strategy service without
        // a blank check.
        return ResponseEntity.ok(shieldStrategyService.getRefShieldStrategy(positionId));
    }

    /**
     * 广告位 审核 列表页
     **/
    @GetMapping("/getAuditPage")
    public ResponseEntity<IPage<PositionAuditFacadeVO>> getAuditPage(
            @RequestParam(name = "developerKeyword", required = false) String developerKeyword,
            @RequestParam(name = "appKeyword", required = false) String appKeyword,
            @RequestParam(name = "positionKeyword", required = false) String positionKeyword,
            @RequestParam(name = "status", required = false) Integer status,
            @RequestParam(name = "developerId", required = false, defaultValue = "-1") Long developerId,
            @RequestParam(name = "mjCode", required = false) String mjCode,
            @RequestParam(name = "current", defaultValue = "1") Integer current,
            @RequestParam(name = "size", defaultValue = "20") Integer size,
            @RequestParam(name = "areaType", required = false) Integer areaType,
            HttpServletRequest request, HttpServletResponse response) {
        // Absent optional filters arrive as null, developerId defaults to -1, current to 1 and
        // size to 20. For example, a request with no parameters asks for page 1 of 20 rows with
        // developerId -1.
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(positionService.getAuditPage(user, developerKeyword, appKeyword, positionKeyword, status, developerId, mjCode, current, size, areaType));
    }

    /**
     * 广告位 审核 通过/拒绝
     */
    @LogBefore(operType = "/position/auditAdPosition", keyName = "审核广告位信息")
    @PostMapping("/auditAdPosition")
    public ResponseEntity<Boolean> auditAdPosition(@Validated @RequestBody PositionAuditDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // Whatever get returns for the numeric state, only PASS and REFUSE go on. Any other
        // result, null included, throws before the user is resolved.
        AuditResultsEnum auditResultsEnum = AuditResultsEnum.get(dto.getState());
        if (auditResultsEnum != AuditResultsEnum.PASS && auditResultsEnum != AuditResultsEnum.REFUSE) {
            throw new McCmsException("参数不正确！");
        }
        UserVo user = getUser(request, response);
        // A null role list is replaced with an empty list so the contains checks cannot throw. The
        // empty list is never added to, because a user without roles fails the check below.
        if(null == user.getRoleCodes()){
            user.setRoleCodes(Collections.emptyList());
        }
        // 判断是否是媒介角色
        Boolean mj =  user.getRoleCodes().contains(RoleEnum.SHANG_YE_HUA_YUN_YING_ZHUAN_YUAN.getCode()) || user.getRoleCodes().contains(RoleEnum.SHANG_YE_HUA_YUN_YING_JING_LI.getCode());
        // 判断是否是风控角色
        Boolean fk = user.getRoleCodes().contains(RoleEnum.RISK_CONTROL.getCode());
        // A user holding both a media role and the risk-control role is treated as risk control
        // only. For example, mj=true and fk=true becomes mj=false and fk=true, so no role is added
        // below.
        mj = (mj && fk) ? false : mj;

        // Callers with neither a media role nor the risk-control role are refused here.
        if (!mj && !fk){
            throw new McCmsException("当前用户角色并无审核操作权限！");
        }
        if (mj){
            // For media-only callers, the risk-control code is added to the list from getRoleCodes
            // before the user is handed to batchAudit.
            user.getRoleCodes().add(RoleEnum.RISK_CONTROL.getCode());
        }
        return ResponseEntity.ok(positionService.batchAudit(user, dto));
    }

    /**
     * 广告位 开启/关闭
     */
    @LogBefore(operType = "/position/positionSwitch", keyName = "广告位 开启/关闭")
    @PostMapping("/positionSwitch")
    public ResponseEntity<Boolean> positionSwitch(@Validated @RequestBody PositionStatusSwitchDTO dto, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = getUser(request, response);
        // Whatever constraints PositionStatusSwitchDTO declares are checked by @Validated before
        // this runs. The switch then goes straight to the integration with the caller's username.
        boolean result = positionIntegration.positionSwitch(dto.getPositionId(), dto.getClosedFlag(), user.getUsername());
        // A false result becomes an exception rather than a false body, so a successful response
        // always carries true.
        if (!result) {
            throw new McCmsException("开关广告位失败！");
        }
        return ResponseEntity.ok(true);
    }

    @LogBefore(operType = "/position/syncPositionToInteract", keyName = "同步广告位到互动开发者平台")
    @PostMapping("/syncPositionToInteract")
    public ResponseEntity<Boolean> syncPositionToInteract(@RequestParam(name = "positionIdsStr") String positionIdsStr, HttpServletRequest request, HttpServletResponse response) {
        // The user returned by getUser is discarded. positionIdsStr goes to the integration as
        // received, without being split here.
        getUser(request, response);
        boolean result = positionIntegration.syncPositionToInteract(positionIdsStr);
        if (!result) {
            // As with positionSwitch, a false result throws, so the endpoint never answers false.
            throw new McCmsException("同步广告位到互动开发者平台失败！");
        }
        return ResponseEntity.ok(true);
    }
}
