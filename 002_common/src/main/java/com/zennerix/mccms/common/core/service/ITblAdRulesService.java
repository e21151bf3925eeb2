package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.TblAdRules;

/**
 * <p>
 * 规则表 服务类
 * </p>
 *
 */
public interface ITblAdRulesService extends BaseService<TblAdRules> {

}
