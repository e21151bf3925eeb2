/*
 * Stand-in for the SSP (mcssp) server's assembly settings of positions (PositionAssemblyFacadeService):
 * one setting per position, made by update, shown with the position's names while assemblies are configured.
 */
package com.zennerix.stubs.ssp;

import java.util.Comparator;
import java.util.Date;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeDTO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeVO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;
import com.zennerix.mcssp.facade.service.PositionAssemblyFacadeService;

@RestController
public class PositionAssemblyFacadeStub implements PositionAssemblyFacadeService {

    private final SspData data;

    public PositionAssemblyFacadeStub(SspData data) {
        this.data = data;
    }

    private PositionAssemblyFacadeVO setting(String positionId) {
        return data.assemblies().stream().filter(a -> a.getPositionId().equals(positionId)).findFirst().orElse(null);
    }

    @Override
    public synchronized ResponseEntity<Page<PositionAssemblyFacadeVO>> page(PositionAssemblyFacadeQueryDTO dto) {
        return ResponseEntity.ok(SspData.page(data.assemblies().stream().filter(a -> Integer.valueOf(1).equals(a.getConfigFlag())).map(a -> {
            PositionFacadeVO p = data.position(a.getPositionId());
            a.setPositionName(p.getPositionName());
            a.setAppName(p.getAppName());
            a.setDeveloperName(p.getDeveloperName());
            a.setMjCode(p.getMjCode());
            return a;
        }).filter(a -> SspData.matches(dto.getPositionKeyword(), a.getPositionId(), a.getPositionName())
                && SspData.is(dto.getClosedFlag(), a.getClosedFlag()) && SspData.is(dto.getMjCode(), a.getMjCode()))
                .sorted(Comparator.comparing(PositionAssemblyFacadeVO::getModifyTime).reversed()).collect(Collectors.toList()),
                dto.getCurrent(), dto.getSize()));
    }

    @Override
    public synchronized ResponseEntity<Boolean> update(PositionAssemblyFacadeDTO dto) {
        if (data.position(dto.getPositionId()) == null) {
            return ResponseEntity.ok(false);
        }
        PositionAssemblyFacadeVO setting = setting(dto.getPositionId());
        if (setting == null) {
            setting = new PositionAssemblyFacadeVO();
            setting.setPositionId(dto.getPositionId());
            setting.setClosedFlag(0);
            data.assemblies().add(setting);
        }
        SspData.copySet(dto, setting);
        setting.setModifyTime(new Date());
        return ResponseEntity.ok(true);
    }

    @Override
    public synchronized ResponseEntity<Boolean> updateCloseFlag(PositionAssemblyFacadeDTO dto) {
        PositionAssemblyFacadeVO setting = setting(dto.getPositionId());
        if (setting == null) {
            return ResponseEntity.ok(false);
        }
        setting.setClosedFlag(dto.getClosedFlag());
        setting.setModifyUser(dto.getModifyUser());
        setting.setModifyTime(new Date());
        return ResponseEntity.ok(true);
    }
}
