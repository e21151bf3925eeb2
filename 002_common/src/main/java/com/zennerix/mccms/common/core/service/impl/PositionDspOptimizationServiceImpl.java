/*
 * Reads and saves the DSP optimization setting of a single position. get looks it up by the
 * position_id column. update refuses to write unless the same position already has at least one
 * PositionDspPosConfig row. It then inserts the entity when it has no id and updates it by id
 * otherwise, returning the same object it was given.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.PositionDspOptimization;
import com.zennerix.mccms.common.core.entity.PositionDspPosConfig;
import com.zennerix.mccms.common.core.mapper.PositionDspOptimizationMapper;
import com.zennerix.mccms.common.core.service.IPositionDspOptimizationService;
import com.zennerix.mccms.common.core.service.IPositionDspPosConfigService;
import com.zennerix.mccms.common.helper.exception.McCmsException;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PositionDspOptimizationServiceImpl extends BaseServiceImpl<PositionDspOptimizationMapper, PositionDspOptimization> implements IPositionDspOptimizationService {

    @Autowired
    private IPositionDspPosConfigService positionDspPosConfigService;

    @Override
    public PositionDspOptimization get(String positionId) {
        return super.findOneByOneParam("position_id", positionId);
    }

    @Override
    public PositionDspOptimization update(UserVo user, PositionDspOptimization positionDspOptimization) {
        List<PositionDspPosConfig> positionDspPosConfigList = positionDspPosConfigService
                .findListByOneParam("position_id", positionDspOptimization.getPositionId());
        // The check runs before any write, so no optimization row is stored for a position that
        // has no traffic-allocation configuration.
        if (CollectionUtils.isEmpty(positionDspPosConfigList)) {
            throw new McCmsException("流量分配当前无配置!");
        }
        // A null id means a new record and is inserted; a present id updates the existing record
        // by primary key.
        if (Objects.isNull(positionDspOptimization.getId())) {
            save(positionDspOptimization);
        } else {
            updateById(positionDspOptimization);
        }

        return positionDspOptimization;
    }
}
