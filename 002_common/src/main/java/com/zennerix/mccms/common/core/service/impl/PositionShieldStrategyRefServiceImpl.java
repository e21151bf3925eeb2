package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.PositionShieldStrategyRef;
import com.zennerix.mccms.common.core.mapper.PositionShieldStrategyRefMapper;
import com.zennerix.mccms.common.core.service.IPositionShieldStrategyRefService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 任务屏蔽策略 服务实现类
 * </p>
 */
@Service
public class PositionShieldStrategyRefServiceImpl extends ServiceImpl<PositionShieldStrategyRefMapper, PositionShieldStrategyRef> implements IPositionShieldStrategyRefService {

}
