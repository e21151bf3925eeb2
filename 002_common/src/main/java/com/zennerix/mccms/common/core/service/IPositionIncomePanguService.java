package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.PositionIncomePangu;

/**
 * <p>
 * 盘固收益同步表，未过审核数据回显使用 服务类
 * </p>
 *
 */
public interface IPositionIncomePanguService extends BaseService<PositionIncomePangu> {

}
