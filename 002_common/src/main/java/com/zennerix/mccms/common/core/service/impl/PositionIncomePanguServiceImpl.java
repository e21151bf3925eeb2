package com.zennerix.mccms.common.core.service.impl;

import com.zennerix.mccms.common.core.entity.PositionIncomePangu;
import com.zennerix.mccms.common.core.mapper.PositionIncomePanguMapper;
import com.zennerix.mccms.common.core.service.IPositionIncomePanguService;

import org.springframework.stereotype.Service;

/**
 * @功能描述：盘古数据服务类
 */
@Service
public class PositionIncomePanguServiceImpl extends BaseServiceImpl<PositionIncomePanguMapper, PositionIncomePangu> implements IPositionIncomePanguService {

}
