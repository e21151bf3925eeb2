/*
 * Adds two named log writes to the income change log CRUD.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.PositionIncomeLog;

import org.apache.ibatis.annotations.Param;

/**
 * 广告位收益变更日志 Mapper
 */
public interface PositionIncomeLogMapper extends BaseMapper<PositionIncomeLog> {

    /**
     * The entity is bound as log, so SQL reads its fields through that prefix. The method returns
     * the affected rows.
     */
    int append(@Param("log") PositionIncomeLog log);

    /**
     * Binds log under the same name as append and returns the affected rows.
     */
    int add(@Param("log") PositionIncomeLog log);

}
