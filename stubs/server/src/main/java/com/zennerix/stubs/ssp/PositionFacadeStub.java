/*
 * Stand-in for the SSP (mcssp) server's ad position service (PositionFacadeService).
 */
package com.zennerix.stubs.ssp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.mcssp.common.enums.AuditResultsEnum;
import com.zennerix.mcssp.common.enums.position.PositionSceneTypeEnum;
import com.zennerix.mcssp.facade.model.position.PositionAuditFacadeVO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;
import com.zennerix.mcssp.facade.service.PositionFacadeService;

@RestController
public class PositionFacadeStub implements PositionFacadeService {

    private final SspData data;

    public PositionFacadeStub(SspData data) {
        this.data = data;
    }

    private static List<String> split(String csv) {
        return Arrays.stream(csv.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    private static Predicate<PositionFacadeVO> filter(PositionFacadeQueryDTO q) {
        return p -> SspData.matches(q.getPositionKeyword(), p.getPositionId(), p.getPositionName())
                && SspData.matches(q.getAppKeyword(), p.getAppId(), p.getAppName())
                && SspData.matches(q.getDeveloperKeyword(), p.getDeveloperId(), p.getDeveloperName())
                && SspData.is(q.getMjCode(), p.getMjCode()) && SspData.is(q.getPositionScene(), p.getPositionScene())
                && SspData.is(q.getInformationFlowTemplate(), p.getInformationFlowTemplate())
                && SspData.is(q.getDockingMethodType(), p.getDockingMethodType()) && SspData.is(q.getStatus(), p.getStatus())
                && SspData.is(q.getClosedFlag(), p.getClosedFlag()) && SspData.is(q.getAreaType(), p.getAreaType());
    }

    @Override
    public ResponseEntity<List<IDAndNameVO>> list(String keyword) {
        return ResponseEntity.ok(data.positions(p -> SspData.matches(keyword, p.getPositionId(), p.getPositionName())).stream()
                .map(p -> new IDAndNameVO(p.getPositionId(), p.getPositionName())).collect(Collectors.toList()));
    }

    @Override
    public ResponseEntity<Page<PositionFacadeVO>> page(PositionFacadeQueryDTO dto) {
        return ResponseEntity.ok(SspData.page(data.positions(filter(dto)), dto.getCurrent(), dto.getSize()));
    }

    @Override
    public ResponseEntity<PositionFacadeVO> get(Long id) {
        return ResponseEntity.ok(data.positions(p -> p.getId().equals(id)).stream().findFirst().orElse(null));
    }

    @Override
    public ResponseEntity<Boolean> update(PositionFacadeDTO dto) {
        PositionFacadeVO p = data.position(dto.getPositionId());
        if (p == null) {
            return ResponseEntity.ok(false);
        }
        SspData.copySet(dto, p);
        p.setModifyTime(new Date());
        return ResponseEntity.ok(true);
    }

    @Override
    public ResponseEntity<Boolean> updateParallelSdkConfig(PositionFacadeDTO dto) {
        PositionFacadeVO p = data.position(dto.getPositionId());
        if (p == null || dto.getParallelSdkConfig() == null) {
            return ResponseEntity.ok(false);
        }
        p.setParallelSdkConfig(dto.getParallelSdkConfig());
        p.setModifyUser(dto.getModifyUser());
        p.setModifyTime(new Date());
        return ResponseEntity.ok(true);
    }

    @Override
    public ResponseEntity<PositionFacadeVO> findByPositionId(String positionId) {
        return ResponseEntity.ok(data.position(positionId));
    }

    @Override
    public ResponseEntity<PositionFacadeVO> findAllInfoByPositionId(String positionId) {
        return ResponseEntity.ok(data.position(positionId));
    }

    @Override
    public ResponseEntity<List<PositionFacadeVO>> findListByPositionIds(String positionIds) {
        List<String> wanted = split(positionIds);
        return ResponseEntity.ok(data.positions(p -> wanted.contains(p.getPositionId())));
    }

    @Override
    public ResponseEntity<List<PositionFacadeVO>> findByIds(String ids) {
        List<String> wanted = split(ids);
        return ResponseEntity.ok(data.positions(p -> wanted.contains(String.valueOf(p.getId()))));
    }

    @Override
    public ResponseEntity<List<String>> getAllPositionIds(PositionFacadeQueryDTO dto) {
        return ResponseEntity.ok(data.positions(filter(dto)).stream().map(PositionFacadeVO::getPositionId).collect(Collectors.toList()));
    }

    @Override
    public ResponseEntity<Page<PositionAuditFacadeVO>> getAuditPage(String developerKeyword, String appKeyword, String positionKeyword,
                                                                   Integer status, Long developerId, String mjCode, Integer current,
                                                                   Integer size, Integer areaType) {
        PositionFacadeQueryDTO q = new PositionFacadeQueryDTO();
        q.setDeveloperKeyword(developerKeyword);
        q.setAppKeyword(appKeyword);
        q.setPositionKeyword(positionKeyword);
        q.setStatus(status);
        q.setMjCode(mjCode);
        q.setAreaType(areaType);
        List<PositionAuditFacadeVO> rows = data.positions(filter(q).and(p -> developerId < 0 || developerId.equals(p.getDeveloperId())))
                .stream().map(p -> {
                    PositionAuditFacadeVO vo = new PositionAuditFacadeVO();
                    BeanUtils.copyProperties(p, vo);
                    return vo;
                }).collect(Collectors.toList());
        return ResponseEntity.ok(SspData.page(rows, current.longValue(), size.longValue()));
    }

    @Override
    public ResponseEntity<List<Long>> batchAudit(String ids, Boolean auditPass, Boolean mj, String refuseReason, String reviewRefuseIds,
                                                 String modifyUser) {
        List<String> wanted = split(ids);
        List<Long> audited = new ArrayList<>();
        for (PositionFacadeVO p : data.positions(p -> wanted.contains(String.valueOf(p.getId()))
                && AuditResultsEnum.WAIT.getStatus().equals(p.getStatus()))) {
            p.setStatus((auditPass ? AuditResultsEnum.PASS : AuditResultsEnum.REFUSE).getStatus());
            p.setRefuseReason(auditPass ? null : refuseReason);
            p.setReviewRefuseIds(auditPass ? null : reviewRefuseIds);
            p.setModifyUser(modifyUser);
            p.setModifyTime(new Date());
            audited.add(p.getId());
        }
        return ResponseEntity.ok(audited);
    }

    @Override
    public ResponseEntity<Boolean> positionSwitch(String positionId, Boolean closedFlag, String modifyUser) {
        PositionFacadeVO p = data.position(positionId);
        if (p == null) {
            return ResponseEntity.ok(false);
        }
        p.setClosedFlag(closedFlag ? 1 : 0);
        p.setModifyUser(modifyUser);
        p.setModifyTime(new Date());
        return ResponseEntity.ok(true);
    }

    @Override
    public ResponseEntity<Long> addInspireVideoPosition(Long appId) {
        return ResponseEntity.ok(data.app(appId) == null ? null : data.addPosition(appId, PositionSceneTypeEnum.INSPIRE_VIDEO.getType()).getId());
    }

    @Override
    public ResponseEntity<List<Long>> addPosition(Long appId) {
        if (data.app(appId) == null) {
            return ResponseEntity.ok(new ArrayList<>());
        }
        return ResponseEntity.ok(List.of(data.addPosition(appId, PositionSceneTypeEnum.BOOT.getType()).getId(),
                data.addPosition(appId, PositionSceneTypeEnum.INFORMATION_FLOW.getType()).getId()));
    }

    /** true when every position named is known (and now marked as synchronized) */
    @Override
    public ResponseEntity<Boolean> syncPositionToInteract(String positionIds) {
        List<PositionFacadeVO> known = split(positionIds).stream().map(data::position).filter(Objects::nonNull).collect(Collectors.toList());
        known.forEach(p -> p.setSyncInteract(1));
        return ResponseEntity.ok(!known.isEmpty() && known.size() == split(positionIds).size());
    }
}
