/*
 * Stand-in for the SSP (mcssp) server's developer service (DeveloperFacadeService).
 */
package com.zennerix.stubs.ssp;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeUpdateBaseDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;
import com.zennerix.mcssp.facade.service.DeveloperFacadeService;

@RestController
public class DeveloperFacadeStub implements DeveloperFacadeService {

    private final SspData data;

    public DeveloperFacadeStub(SspData data) {
        this.data = data;
    }

    @Override
    public ResponseEntity<List<IDAndNameVO>> list(String keyword) {
        return ResponseEntity.ok(data.developers(d -> SspData.matches(keyword, d.getId(), d.getDeveloperName())).stream()
                .map(d -> new IDAndNameVO(String.valueOf(d.getId()), d.getDeveloperName())).collect(Collectors.toList()));
    }

    @Override
    public ResponseEntity<Page<DeveloperFacadeVO>> page(DeveloperFacadeQueryDTO q) {
        return ResponseEntity.ok(SspData.page(data.developers(d -> SspData.matches(q.getDeveloperKeyword(), d.getId(), d.getDeveloperName())
                && SspData.is(q.getMjCode(), d.getMjCode()) && SspData.is(q.getBdCode(), d.getBdCode())
                && SspData.is(q.getDeveloperType(), d.getDeveloperType()) && SspData.is(q.getAreaType(), d.getAreaType())
                && SspData.is(q.getLastLoginIp(), d.getLastLoginIp())), q.getCurrent(), q.getSize()));
    }

    @Override
    public ResponseEntity<DeveloperFacadeVO> get(Long id) {
        return ResponseEntity.ok(data.developer(id));
    }

    @Override
    public ResponseEntity<Boolean> update(DeveloperFacadeDTO dto) {
        DeveloperFacadeVO d = data.developer(dto.getId());
        if (d == null) {
            return ResponseEntity.ok(false);
        }
        SspData.copySet(dto, d);
        d.setModifyTime(new Date());
        return ResponseEntity.ok(true);
    }

    @Override
    public ResponseEntity<Boolean> updateBaseInfo(DeveloperFacadeUpdateBaseDTO dto) {
        return updateBasic(dto.getId(), dto.getMjCode(), dto.getBdCode(), null, dto.getModifyUser());
    }

    @Override
    public ResponseEntity<Boolean> setMj(Long developerId, String mjCode, String modifyUser) {
        return updateBasic(developerId, mjCode, null, null, modifyUser);
    }

    @Override
    public ResponseEntity<Boolean> updateBasic(Long developerId, String mjCode, String bdCode, String tags, String modifyUser) {
        DeveloperFacadeVO d = data.developer(developerId);
        if (d == null) {
            return ResponseEntity.ok(false);
        }
        if (mjCode != null && !mjCode.isBlank()) {
            d.setMjCode(mjCode);
        }
        if (bdCode != null && !bdCode.isBlank()) {
            d.setBdCode(bdCode);
        }
        if (tags != null) {
            d.setTags(tags);
        }
        d.setModifyUser(modifyUser);
        d.setModifyTime(new Date());
        return ResponseEntity.ok(true);
    }

    /** a new sign-in token for the developer's back office, none for an unknown developer */
    @Override
    public ResponseEntity<String> simulationLogin(Long developerId) {
        return ResponseEntity.ok(data.developer(developerId) == null ? null : developerId + "-" + UUID.randomUUID());
    }
}
