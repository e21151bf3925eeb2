package com.zennerix.mccms.common.core.service;

import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.PositionDspOptimization;

/**
 * <p>
 * 入口信息流优化设置(位置-DSP广告-优化设置) 服务类
 * </p>
 *
 */
public interface IPositionDspOptimizationService extends BaseService<PositionDspOptimization> {

    /**
     * 查询-入口信息流优化设置
     * @param positionId
     * @return
     */
    PositionDspOptimization get(String positionId);

    /**
     * 修改或保存-入口信息流优化设置
     * @param userVo
     * @param positionDspOptimization
     * @return
     */
    PositionDspOptimization update(UserVo userVo, PositionDspOptimization positionDspOptimization);
}
