package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.PositionShieldStrategyRef;

/**
 * <p>
 *  入口一键屏蔽关联表 服务类
 * </p>
 *
 */
public interface IPositionShieldStrategyRefService extends IService<PositionShieldStrategyRef> {

}
