/*
 * Stand-in for the SSP (mcssp) server's app service (AppFacadeService).
 */
package com.zennerix.stubs.ssp;

import java.util.Date;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mcssp.common.enums.AuditResultsEnum;
import com.zennerix.mcssp.facade.model.app.AppFacadeDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeVO;
import com.zennerix.mcssp.facade.model.app.AppWaitingAuditFacadeVO;
import com.zennerix.mcssp.facade.service.AppFacadeService;

@RestController
public class AppFacadeStub implements AppFacadeService {

    private final SspData data;

    public AppFacadeStub(SspData data) {
        this.data = data;
    }

    @Override
    public ResponseEntity<Page<AppFacadeVO>> page(AppFacadeQueryDTO q) {
        return ResponseEntity.ok(SspData.page(data.apps(a -> SspData.matches(q.getAppKeyword(), a.getAppId(), a.getAppName())
                && SspData.matches(q.getDeveloperKeyword(), a.getDeveloperId(), a.getDeveloperName())
                && SspData.is(q.getMjCode(), a.getMjCode()) && SspData.is(q.getStatus(), a.getStatus())
                && SspData.is(q.getAreaType(), a.getAreaType())
                && (q.getDeveloperIds() == null || q.getDeveloperIds().contains(a.getDeveloperId()))), q.getCurrent(), q.getSize()));
    }

    @Override
    public ResponseEntity<AppFacadeVO> get(Long id) {
        return ResponseEntity.ok(data.app(id));
    }

    @Override
    public ResponseEntity<Boolean> update(AppFacadeDTO dto) {
        AppFacadeVO a = data.app(dto.getId());
        if (a == null) {
            return ResponseEntity.ok(false);
        }
        SspData.copySet(dto, a);
        a.setModifyTime(new Date());
        return ResponseEntity.ok(true);
    }

    @Override
    public ResponseEntity<Page<AppWaitingAuditFacadeVO>> getAuditPage(String developerKeyword, String appKeyword, String mjCode, Integer status,
                                                                     Long developerId, Integer current, Integer size, Integer areaType) {
        return ResponseEntity.ok(SspData.page(data.apps(a -> SspData.matches(appKeyword, a.getAppId(), a.getAppName())
                && SspData.matches(developerKeyword, a.getDeveloperId(), a.getDeveloperName()) && SspData.is(mjCode, a.getMjCode())
                && SspData.is(status, a.getStatus()) && (developerId < 0 || developerId.equals(a.getDeveloperId()))
                && SspData.is(areaType, a.getAreaType())).stream().map(a -> {
                    AppWaitingAuditFacadeVO vo = new AppWaitingAuditFacadeVO();
                    BeanUtils.copyProperties(a, vo);
                    return vo;
                }).collect(Collectors.toList()), current.longValue(), size.longValue()));
    }

    /** audits an app waiting for it */
    @Override
    public ResponseEntity<Boolean> audit(Long appId, Boolean auditPass, Boolean mj, String refuseReason, String reviewRefuseIds, String modifyUser) {
        AppFacadeVO a = data.app(appId);
        if (a == null || !AuditResultsEnum.WAIT.getStatus().equals(a.getStatus())) {
            return ResponseEntity.ok(false);
        }
        a.setStatus((auditPass ? AuditResultsEnum.PASS : AuditResultsEnum.REFUSE).getStatus());
        a.setRefuseReason(auditPass ? null : refuseReason);
        a.setReviewRefuseIds(auditPass ? null : reviewRefuseIds);
        a.setModifyUser(modifyUser);
        a.setModifyTime(new Date());
        return ResponseEntity.ok(true);
    }
}
