/*
 * Handles developer administration under /developer: paging and lookup, editing a developer's
 * record, the audit-status list and first audit, assigning mj and bd codes and tags, last-login IP
 * lookup and simulated login. Handlers that act for the caller first resolve a UserVo through
 * getUser from HelperBaseController. They then either pass it to DeveloperService or
 * DeveloperFinanceService, or copy its username as the modifying user. Writes go to
 * DeveloperIntegration after the controller's own checks; the base-info and tag writes also
 * require the caller to hold one of two RoleEnum codes, with a null role list treated as empty.
 * Failed checks throw McCmsException.
 */
package com.zennerix.mccms.controller.developer;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.helper.enums.RoleEnum;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.ssp.developer.DeveloperIntegration;
import com.zennerix.mccms.common.manager.developer.DeveloperFinanceService;
import com.zennerix.mccms.common.manager.developer.DeveloperService;
import com.zennerix.mccms.common.model.developer.DeveloperAuditDTO;
import com.zennerix.mccms.common.model.developer.DeveloperLastLoginIpVO;
import com.zennerix.mccms.common.model.developer.DeveloperUpdateBaseDTO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mcssp.facade.model.developer.DeveloperAssignmentFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeUpdateBaseDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;
import com.zennerix.warcar.aspect.before.LogBefore;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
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
@RequestMapping("/developer")
public class DeveloperController extends HelperBaseController {

    private static final Logger log = LoggerFactory.getLogger(DeveloperController.class);

    /**
     * Serves the audit-status page and first audit; both calls receive the caller's UserVo.
     */
    @Autowired
    private DeveloperFinanceService developerFinanceService;
    /**
     * Gateway for developer record reads and writes: get, update, updateBasic, updateBaseInfo and
     * simulationLogin all go through it.
     */
    @Autowired
    private DeveloperIntegration developerIntegration;

    /**
     * Serves the user-scoped developer page and the last-login IP lookup.
     */
    @Autowired
    private DeveloperService developerService;


    @GetMapping("/page")
    public ResponseEntity<IPage<DeveloperFacadeVO>> page(DeveloperFacadeQueryDTO dto,
                                        HttpServletRequest request,
                                        HttpServletResponse response) {
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(developerService.page(user,dto));
    }

    /**
     * Reads straight from DeveloperIntegration without resolving the caller.
     */
    @GetMapping("/get")
    public ResponseEntity<DeveloperFacadeVO> get(@RequestParam("id") Long id) {
        return ResponseEntity.ok(developerIntegration.get(id));
    }

    @LogBefore(operType = "/developer/update", keyName = "更改开发者信息")
    @PutMapping("/update")
    public ResponseEntity<Boolean> update(@RequestBody DeveloperFacadeDTO dto,
                                        HttpServletRequest request,
                                        HttpServletResponse response) {
        // Required fields are checked in this order, and the first failure decides the message.
        // For example, a body with an id but a blank developerName fails on the name even if
        // mjCode is also blank. Blank means null, empty or whitespace only, per
        // StringUtils.isBlank.
        if (dto.getId() == null) {
            throw new McCmsException("ID不能为空！");
        }
        if (StringUtils.isBlank(dto.getDeveloperName())) {
            throw new McCmsException("开发者名称不能为空！");
        }
        if (StringUtils.isBlank(dto.getMjCode())) {
            throw new McCmsException("媒介不能为空！");
        }
        if (StringUtils.isBlank(dto.getBdCode())) {
            throw new McCmsException("BD不能为空！");
        }
        if (dto.getAdvanceType() == null) {
            throw new McCmsException("预付类型不能为空！");
        }
        if (dto.getDeveloperType() == null) {
            throw new McCmsException("开发者类型不能为空！");
        }
        // The user is resolved only after validation, and its username overwrites any modifyUser
        // sent in the body.
        UserVo user = getUser(request, response);
        dto.setModifyUser(user.getUsername());
        return ResponseEntity.ok(developerIntegration.update(dto));
    }



    /**
     * Absent filters arrive as null, code as an empty string, and paging defaults to page 1 with
     * 20 rows; this endpoint always passes null as the service's last argument.
     */
    @GetMapping("/getAuditStatusPage")
    public ResponseEntity<IPage<DeveloperAssignmentFacadeVO>> getAuditStatusPage(@RequestParam(name = "developerKeyword", required = false) String developerKeyword,
                                                         @RequestParam(name = "financeStatus", required = false) Integer financeStatus,
                                                         @RequestParam(name = "appStatus", required = false) Integer appStatus,
                                                         @RequestParam(name = "positionStatus", required = false) Integer positionStatus,
                                                         @RequestParam(name = "mjCode", required = false) String mjCode,
                                                         @RequestParam(name = "bdCode", required = false) String bdCode,
                                                         @RequestParam(name = "isOrderByDateDesc", required = false) Boolean isOrderByDateDesc,
                                                         @RequestParam(name = "code", required = false, defaultValue = "") String code,
                                                         @RequestParam(name = "current", defaultValue = "1") Integer current,
                                                         @RequestParam(name = "size", defaultValue = "20") Integer size,
                                                         @RequestParam(name = "areaType", required = false) Integer areaType,
                                                         HttpServletRequest request,
                                                         HttpServletResponse response) {
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(developerFinanceService.getAssignmentPage(user, developerKeyword, financeStatus, appStatus, positionStatus, mjCode, bdCode, isOrderByDateDesc, code, current, size, areaType, null));
    }

    /**
     * 运营审批
     *
     * @param dto
     * @param request
     * @param response
     * @return
     */
    @PostMapping("/firstAudit")
    public ResponseEntity<Boolean> firstAudit(@Validated @RequestBody DeveloperAuditDTO dto,
                                 HttpServletRequest request,
                                       HttpServletResponse response) {
        UserVo user = getUser(request, response);
        // @Validated on the DTO runs bean validation before this line, and only developerId and
        // auditPass are read from it.
        return ResponseEntity.ok(developerFinanceService.firstAudit(user, dto.getDeveloperId(), dto.getAuditPass()));
    }

    @PostMapping("/set/mj-bd")
    public ResponseEntity<Boolean> setMjAndBd(@Validated @RequestBody DeveloperUpdateBaseDTO dto, HttpServletRequest request, HttpServletResponse response) {
        Long developerId = dto.getDeveloperId();
        String mjCode = dto.getMjCode();
        String bdCode = dto.getBdCode();
        // Only one of the two codes is needed: mjCode "M1" with a blank bdCode passes, while both
        // blank is rejected.
        if (StringUtils.isBlank(mjCode) && StringUtils.isBlank(bdCode)) {
            throw new McCmsException("请选择需要修改的选项！");
        }
        UserVo user = getUser(request, response);
        // Replacing a null role list with an empty one keeps contains() from throwing, so a user
        // without roles reaches the permission error instead.
        if (user.getRoleCodes() == null) {
            user.setRoleCodes(Collections.<String>emptyList());
        }
        if (!(user.getRoleCodes().contains(RoleEnum.SHANG_YE_HUA_YUN_YING_JING_LI.getCode())||user.getRoleCodes().contains(RoleEnum.RISK_CONTROL.getCode()))) {
            throw new McCmsException("暂无操作权限！");
        }
        // Tags are passed as null here, and setTags passes null codes, so each endpoint hands
        // updateBasic only its own fields.
        return ResponseEntity.ok(developerIntegration.updateBasic(developerId, mjCode, bdCode, null,user.getUsername()));
    }

    @PutMapping("/updateBaseInfo")
    public ResponseEntity<Boolean> updateBaseInfo(@RequestBody DeveloperFacadeUpdateBaseDTO dto, HttpServletRequest request, HttpServletResponse response) {
        Long developerId = dto.getId();
        String mjCode = dto.getMjCode();
        String bdCode = dto.getBdCode();
        if (Objects.isNull(developerId)) {
            throw new McCmsException("开发者ID为空！");
        }
        // Unlike /set/mj-bd, both codes are required here: mjCode "M1" with a blank bdCode is
        // rejected.
        if (StringUtils.isBlank(mjCode) || StringUtils.isBlank(bdCode)) {
            throw new McCmsException("请选择需要修改的选项！");
        }
        UserVo user = getUser(request, response);
        if (user.getRoleCodes() == null) {
            user.setRoleCodes(Collections.<String>emptyList());
        }
        if (!(user.getRoleCodes().contains(RoleEnum.SHANG_YE_HUA_YUN_YING_JING_LI.getCode())||user.getRoleCodes().contains(RoleEnum.RISK_CONTROL.getCode()))) {
            throw new McCmsException("暂无操作权限！");
        }
        dto.setModifyUser(user.getUsername());
        return ResponseEntity.ok(developerIntegration.updateBaseInfo(dto));
    }


    @PostMapping("/set/tags")
    public ResponseEntity<Boolean> setTags(@Validated @RequestBody DeveloperUpdateBaseDTO dto, HttpServletRequest request, HttpServletResponse response) {
        Long developerId = dto.getDeveloperId();
        String tags = dto.getTags();
        // Only null tags are rejected; an empty string passes this check and reaches updateBasic.
        if (tags == null) {
            throw new McCmsException("请选择需要修改的标签");
        }
        UserVo user = getUser(request, response);
        if (user.getRoleCodes() == null) {
            user.setRoleCodes(Collections.EMPTY_LIST);
        }
        // The role gate differs from the mj and bd endpoints: PING_TAI_YUN_YING_LEADER takes the
        // place of SHANG_YE_HUA_YUN_YING_JING_LI, and RISK_CONTROL is accepted by all three.
        if (!(user.getRoleCodes().contains(RoleEnum.PING_TAI_YUN_YING_LEADER.getCode())||user.getRoleCodes().contains(RoleEnum.RISK_CONTROL.getCode()))) {
            throw new McCmsException("暂无操作权限！");
        }
        return ResponseEntity.ok(developerIntegration.updateBasic(developerId, null, null, tags, user.getUsername()));
    }

    /**
     * developerId is a required query parameter; the list comes from DeveloperService rather than
     * the integration.
     */
    @GetMapping("/lastLoginIpInfo")
    public ResponseEntity<List<DeveloperLastLoginIpVO>> getProvideLastLoginIpInfo(@RequestParam("developerId") Long developerId) {
        return ResponseEntity.ok(developerService.getProvideLastLoginIpInfo(developerId));
    }

    /**
     * 模拟登陆
     *
     * @return
     */
    @PostMapping("/simulation/login")
    public ResponseEntity<String> simulationLogin(@RequestBody DeveloperUpdateBaseDTO dto,HttpServletRequest request,
                                      HttpServletResponse response) {
        Long developerId = dto.getDeveloperId();
        // The body is not @Validated, so the id is checked by hand here; the string returned by
        // simulationLogin becomes the response body.
        if(developerId==null){
            throw new McCmsException("developerId不能为空");
        }
        return ResponseEntity.ok(developerIntegration.simulationLogin(developerId));
    }
}
