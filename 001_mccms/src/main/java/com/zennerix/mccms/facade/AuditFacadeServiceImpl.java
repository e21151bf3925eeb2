/*
 * Remote facade that approves ad positions in bulk, or a single app, without a logged-in caller.
 * Both methods build the same in-memory UserVo, holding username admin and the RISK_CONTROL role
 * code. Each wraps the ids in an audit DTO marked as passed and returns the Boolean from the
 * position or app service.
 */
package com.zennerix.mccms.facade;

import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.helper.enums.RoleEnum;
import com.zennerix.mccms.common.manager.app.AppService;
import com.zennerix.mccms.common.manager.position.PositionService;
import com.zennerix.mccms.common.model.app.AppAuditDTO;
import com.zennerix.mccms.common.model.position.PositionAuditDTO;
import com.zennerix.mccms.facade.service.IAuditFacadeService;
import com.zennerix.mcssp.common.enums.AuditResultsEnum;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/*
 *
 * App 与广告位 审核相关操作
 *
 */
@RestController
public class AuditFacadeServiceImpl implements IAuditFacadeService {

    private static final Logger log = LoggerFactory.getLogger(AuditFacadeServiceImpl.class);

    @Autowired
    private AppService appService;
    @Autowired
    private PositionService positionService;

    @Override
    public ResponseEntity<Boolean> auditPositionPass(@RequestParam("ids") List<Long> ids) {
        // The role list is sized for one entry because only the RISK_CONTROL code is added. The
        // audit call downstream receives this constructed user in place of a session user.
        UserVo user = new UserVo();
        user.setRoleCodes(new ArrayList<>(1));
        user.getRoleCodes().add(RoleEnum.RISK_CONTROL.getCode());
        user.setUsername("admin");
        PositionAuditDTO dto = new PositionAuditDTO();
        dto.setIds(ids);
        // The state comes from AuditResultsEnum.PASS, so this endpoint can only approve, never
        // reject.
        dto.setState(AuditResultsEnum.PASS.getStatus());
        return ResponseEntity.ok(positionService.batchAudit(user,dto));
    }

    @Override
    public ResponseEntity<Boolean> auditAppPass(@RequestParam("appId") Long appId) {
        UserVo user = new UserVo();
        user.setRoleCodes(new ArrayList<>(1));
        user.getRoleCodes().add(RoleEnum.RISK_CONTROL.getCode());
        user.setUsername("admin");
        AppAuditDTO dto = new AppAuditDTO();
        dto.setAppId(appId);
        // App audits carry a Boolean pass flag, whereas position audits carry a state code.
        dto.setAuditPass(Boolean.TRUE);
        return ResponseEntity.ok(appService.audit(user, dto));
    }
}
