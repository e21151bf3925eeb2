package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.AlgoFlowControl;
import com.zennerix.mccms.common.model.position.PositionDspPosMediaBundleConfigEditVO;

import java.util.List;

/**
 *  media_pos_dsp_media_pos_bundle_config服务
 *
 **/
public interface IAlgoFlowControlService extends BaseService<AlgoFlowControl> {

    /**
     * 流量引入算法流量调控
     * @param flowControlConfigVOList
     */
    void algoFlowControl(List<PositionDspPosMediaBundleConfigEditVO> flowControlConfigVOList);
}
