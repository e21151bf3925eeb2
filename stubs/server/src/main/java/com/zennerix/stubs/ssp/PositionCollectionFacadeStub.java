/*
 * Stand-in for the SSP (mcssp) server's position collection service (PositionCollectionFacadeService).
 */
package com.zennerix.stubs.ssp;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.mcssp.facade.service.PositionCollectionFacadeService;

@RestController
public class PositionCollectionFacadeStub implements PositionCollectionFacadeService {

    private final SspData data;

    public PositionCollectionFacadeStub(SspData data) {
        this.data = data;
    }

    @Override
    public ResponseEntity<List<IDAndNameVO>> list(String positionId) {
        return ResponseEntity.ok(data.children(positionId).stream().map(data::position).filter(Objects::nonNull)
                .map(p -> new IDAndNameVO(p.getPositionId(), p.getPositionName())).collect(Collectors.toList()));
    }
}
