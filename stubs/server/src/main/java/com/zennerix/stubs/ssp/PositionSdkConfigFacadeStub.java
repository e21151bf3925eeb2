/*
 * Stand-in for the SSP (mcssp) server's SDK channel configuration service (PositionSdkConfigFacadeService).
 */
package com.zennerix.stubs.ssp;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mcssp.common.enums.position.PositionSdkConfigChannelEnum;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeDTO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeVO;
import com.zennerix.mcssp.facade.service.PositionSdkConfigFacadeService;

@RestController
public class PositionSdkConfigFacadeStub implements PositionSdkConfigFacadeService {

    private final SspData data;

    public PositionSdkConfigFacadeStub(SspData data) {
        this.data = data;
    }

    private List<PositionSdkConfigFacadeVO> configs(Predicate<PositionSdkConfigFacadeVO> filter) {
        synchronized (data) {
            return data.sdkConfigs().stream().filter(filter).sorted(Comparator.comparing(PositionSdkConfigFacadeVO::getPositionId)
                    .thenComparing(PositionSdkConfigFacadeVO::getSort, Comparator.nullsLast(Comparator.naturalOrder()))).collect(Collectors.toList());
        }
    }

    private static Predicate<PositionSdkConfigFacadeVO> filter(PositionSdkConfigFacadeQueryDTO q) {
        return c -> (q.getPositionIds() == null || q.getPositionIds().contains(c.getPositionId()))
                && SspData.is(q.getChannelType(), c.getChannelType()) && SspData.is(q.getStatus(), c.getStatus());
    }

    private void add(String positionId, String channelType, String channelApplicationId, Integer sort, Integer status, String modifier) {
        PositionSdkConfigFacadeVO c = new PositionSdkConfigFacadeVO();
        c.setId(data.sdkConfigs().stream().mapToLong(PositionSdkConfigFacadeVO::getId).max().orElse(0) + 1);
        c.setPositionId(positionId);
        c.setChannelType(channelType);
        c.setChannelApplicationId(channelApplicationId);
        c.setSort(sort);
        c.setStatus(status);
        c.setModifier(modifier);
        c.setModifyTime(new Date());
        data.sdkConfigs().add(c);
    }

    @Override
    public ResponseEntity<Boolean> addConfig(PositionSdkConfigFacadeDTO dto) {
        if (data.position(dto.getPositionId()) == null) {
            return ResponseEntity.ok(false);
        }
        synchronized (data) {
            data.sdkConfigs().removeIf(c -> c.getPositionId().equals(dto.getPositionId()));
            for (PositionSdkConfigFacadeDTO.SdkConfig config : dto.getConfigs()) {
                add(dto.getPositionId(), null, null, null, null, dto.getModifier());
                BeanUtils.copyProperties(config, data.sdkConfigs().get(data.sdkConfigs().size() - 1), "id");
            }
        }
        return ResponseEntity.ok(true);
    }

    @Override
    public ResponseEntity<List<PositionSdkConfigFacadeVO>> getConfigList(String positionId) {
        return ResponseEntity.ok(configs(c -> c.getPositionId().equals(positionId)));
    }

    @Override
    public ResponseEntity<Boolean> syncDefaultPositionSdkConfig(String bxmTypeId) {
        synchronized (data) {
            data.positions(p -> configs(c -> c.getPositionId().equals(p.getPositionId())).isEmpty())
                    .forEach(p -> add(p.getPositionId(), PositionSdkConfigChannelEnum.BXM.getCode(), bxmTypeId, 1, 1, "sync"));
        }
        return ResponseEntity.ok(true);
    }

    @Override
    public ResponseEntity<Boolean> syncDefaultBackupPositionSdkConfig() {
        String backup = PositionSdkConfigChannelEnum.BACKUP.getCode();
        synchronized (data) {
            data.positions(p -> configs(c -> c.getPositionId().equals(p.getPositionId()) && backup.equals(c.getChannelType())).isEmpty())
                    .forEach(p -> add(p.getPositionId(), backup, null, 99, 0, "sync"));
        }
        return ResponseEntity.ok(true);
    }

    /** there is something to push when some configuration is held */
    @Override
    public ResponseEntity<Boolean> pushAllPositionSdkConfig() {
        return ResponseEntity.ok(!configs(c -> true).isEmpty());
    }

    @Override
    public ResponseEntity<Page<PositionSdkConfigFacadeVO>> page(PositionSdkConfigFacadeQueryDTO dto) {
        return ResponseEntity.ok(SspData.page(configs(filter(dto)), dto.getCurrent(), dto.getSize()));
    }

    @Override
    public ResponseEntity<List<PositionSdkConfigFacadeVO>> getList(PositionSdkConfigFacadeQueryDTO dto) {
        return ResponseEntity.ok(configs(filter(dto)));
    }

    @Override
    public ResponseEntity<Boolean> updateChannelStatus(String positionId, String channelType, Integer status) {
        List<PositionSdkConfigFacadeVO> found = configs(c -> c.getPositionId().equals(positionId) && c.getChannelType().equals(channelType));
        found.forEach(c -> {
            c.setStatus(status);
            c.setModifyTime(new Date());
        });
        return ResponseEntity.ok(!found.isEmpty());
    }
}
