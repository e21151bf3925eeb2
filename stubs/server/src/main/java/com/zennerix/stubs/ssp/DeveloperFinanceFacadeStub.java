/*
 * Stand-in for the SSP (mcssp) server's developer audit service (DeveloperFinanceFacadeService):
 * the first (identity) audit and the audit of the finance information of a developer.
 */
package com.zennerix.stubs.ssp;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mcssp.common.enums.AuditResultsEnum;
import com.zennerix.mcssp.facade.model.developer.DeveloperAssignmentFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFinanceListFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFirstAuditResultFacadeVO;
import com.zennerix.mcssp.facade.service.DeveloperFinanceFacadeService;

@RestController
public class DeveloperFinanceFacadeStub implements DeveloperFinanceFacadeService {

    private static final Integer WAIT = AuditResultsEnum.WAIT.getStatus();

    private final SspData data;

    public DeveloperFinanceFacadeStub(SspData data) {
        this.data = data;
    }

    @Override
    public ResponseEntity<Page<DeveloperAssignmentFacadeVO>> getAssignmentPage(String keyword, Long developerId, Integer financeStatus,
            Integer appStatus, Integer positionStatus, String mjCode, String bdCode, Boolean isOrderByDateDesc, String code,
            Integer current, Integer size, Integer areaType, Integer floorPricePermission) {
        Comparator<DeveloperAssignmentFacadeVO> byDate = Comparator.comparing(DeveloperAssignmentFacadeVO::getCreateTime)
                .thenComparing(DeveloperAssignmentFacadeVO::getDeveloperId);
        List<DeveloperAssignmentFacadeVO> rows = data.developers(d -> SspData.matches(keyword, d.getId(), d.getDeveloperName())
                        && SspData.is(developerId, d.getId()) && SspData.is(financeStatus, d.getFinanceStatus())
                        && SspData.is(mjCode, d.getMjCode()) && SspData.is(bdCode, d.getBdCode()) && SspData.is(areaType, d.getAreaType())
                        && SspData.is(floorPricePermission, d.getFloorPricePermission()) && (code == null || code.isEmpty() || code.equals(d.getCode())))
                .stream().map(this::assignment)
                .filter(a -> SspData.is(appStatus, a.getAppStatus()) && SspData.is(positionStatus, a.getPositionStatus()))
                .sorted(Boolean.TRUE.equals(isOrderByDateDesc) ? byDate.reversed() : byDate).collect(Collectors.toList());
        return ResponseEntity.ok(SspData.page(rows, current.longValue(), size.longValue()));
    }

    /** the developer with whether it has apps and positions waiting for audit (0) or not (1) */
    private DeveloperAssignmentFacadeVO assignment(DeveloperFacadeVO d) {
        DeveloperAssignmentFacadeVO a = new DeveloperAssignmentFacadeVO();
        BeanUtils.copyProperties(d, a);
        a.setDeveloperId(d.getId());
        a.setAppStatus(data.apps(x -> d.getId().equals(x.getDeveloperId()) && WAIT.equals(x.getStatus())).isEmpty() ? 1 : 0);
        a.setPositionStatus(data.positions(x -> d.getId().equals(x.getDeveloperId()) && WAIT.equals(x.getStatus())).isEmpty() ? 1 : 0);
        return a;
    }

    @Override
    public ResponseEntity<Page<DeveloperFinanceListFacadeVO>> getAuditPage(String keyword, String mjCode, long developerId, Integer status,
                                                                          Integer current, Integer size, Integer areaType) {
        List<DeveloperFinanceListFacadeVO> rows = data.developers(d -> SspData.matches(keyword, d.getId(), d.getDeveloperName())
                && SspData.is(mjCode, d.getMjCode()) && (developerId < 0 || d.getId() == developerId)
                && SspData.is(status, d.getFinanceStatus()) && SspData.is(areaType, d.getAreaType())).stream().map(d -> {
                    DeveloperFinanceListFacadeVO vo = new DeveloperFinanceListFacadeVO();
                    BeanUtils.copyProperties(d, vo);
                    vo.setDeveloperId(d.getId());
                    return vo;
                }).collect(Collectors.toList());
        return ResponseEntity.ok(SspData.page(rows, current.longValue(), size.longValue()));
    }

    /** audits finance information waiting for it */
    @Override
    public ResponseEntity<Boolean> audit(Long developerId, Boolean auditPass, String refuseReason, String reviewRefuseIds,
                                         String modifyUser, boolean isRiskController) {
        DeveloperFacadeVO d = data.developer(developerId);
        if (d == null || !WAIT.equals(d.getFinanceStatus())) {
            return ResponseEntity.ok(false);
        }
        d.setFinanceStatus(result(auditPass));
        d.setRefuseReason(auditPass ? null : refuseReason);
        d.setReviewRefuseIds(auditPass ? null : reviewRefuseIds);
        d.setModifyUser(modifyUser);
        d.setModifyTime(new Date());
        return ResponseEntity.ok(true);
    }

    /** audits the identity of a developer waiting for it */
    @Override
    public ResponseEntity<DeveloperFirstAuditResultFacadeVO> firstAudit(Long developerId, Boolean auditPass, String modifyUser,
                                                                        boolean isRiskController) {
        DeveloperFirstAuditResultFacadeVO result = new DeveloperFirstAuditResultFacadeVO();
        DeveloperFacadeVO d = data.developer(developerId);
        result.setSuccess(d != null && WAIT.equals(d.getAuditStatus()));
        if (d == null) {
            result.setMessage("开发者不存在！");
        } else if (!result.getSuccess()) {
            result.setMessage("开发者已审核，不能重复审核！");
        } else {
            d.setAuditStatus(result(auditPass));
            d.setModifyUser(modifyUser);
            d.setModifyTime(new Date());
        }
        return ResponseEntity.ok(result);
    }

    private static Integer result(Boolean auditPass) {
        return (auditPass ? AuditResultsEnum.PASS : AuditResultsEnum.REFUSE).getStatus();
    }
}
