/*
 * Stores per-slot settlement configurations, each keyed by a DSP id and a position id, and reads
 * them back in two ways. getByDspIdAndPositionId returns the rows matching whichever of the two
 * ids the caller supplies. calcConfigMap returns every row in one lookup map, under a
 * "dspId#positionId" key.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.zennerix.mccms.common.core.entity.AdvertPointCalcConfig;
import com.zennerix.mccms.common.core.mapper.AdvertPointCalcConfigMapper;
import com.zennerix.mccms.common.core.service.IAdvertPointCalcConfigService;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class AdvertPointCalcConfigServiceImpl extends BaseServiceImpl<AdvertPointCalcConfigMapper, AdvertPointCalcConfig> implements IAdvertPointCalcConfigService {

    @Override
    public List<AdvertPointCalcConfig> getByDspIdAndPositionId(AdvertPointCalcConfig param) {
        LambdaQueryWrapper<AdvertPointCalcConfig> queryWrapper = new LambdaQueryWrapper<>();

        // A null id adds no condition, so a param with both ids null selects every row.
        if(Objects.nonNull(param.getDspId())){
            queryWrapper.eq(AdvertPointCalcConfig::getDspId,param.getDspId());
        }
        if(Objects.nonNull(param.getPositionId())){
            queryWrapper.eq(AdvertPointCalcConfig::getPositionId,param.getPositionId());
        }

        return getBaseMapper().selectList(queryWrapper);
    }

    @Override
    public Map<String, AdvertPointCalcConfig> calcConfigMap() {
        List<AdvertPointCalcConfig> list = super.list();
        // Rows are keyed by dspId and positionId joined with "#", so dspId 3 and positionId 10
        // give "3#10", the same key format AdvertPointServiceImpl uses when syncing; when two rows
        // share a key the later one in the list wins.
        return list.stream().collect(Collectors.toMap(k -> k.getDspId() + "#" + k.getPositionId(), config -> config, (v1, v2) -> v2));
    }
}
