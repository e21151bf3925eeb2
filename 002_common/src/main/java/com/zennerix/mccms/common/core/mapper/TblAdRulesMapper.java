package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.TblAdRules;

/**
 * 规则管理阀值 Mapper 接口
 *
 **/
public interface TblAdRulesMapper extends BaseMapper<TblAdRules> {

}
