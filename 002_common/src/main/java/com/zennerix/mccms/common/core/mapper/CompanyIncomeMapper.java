package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.CompanyIncome;

/**
 * 公司收益表 Mapper
 */
public interface CompanyIncomeMapper extends BaseMapper<CompanyIncome> {

}
