/*
 * Adds to the DeveloperWithdrawal CRUD one selective update by primary key.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.DeveloperWithdrawal;

/**
 * <p>
 * 媒体主提现记录 Mapper 接口
 * </p>
 */
public interface DeveloperWithdrawalMapper extends BaseMapper<DeveloperWithdrawal> {
    int updateByPrimaryKeySelective(DeveloperWithdrawal withdrawal);
}
