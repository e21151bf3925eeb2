/*
 * Adds to the DeveloperBill CRUD one lookup of the bills for a given month.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.DeveloperBill;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 账户周期对账单 Mapper 接口
 * </p>
 */
public interface DeveloperBillMapper extends BaseMapper<DeveloperBill> {
    /**
     * The month is bound as a plain String and is never parsed or validated in Java.
     */
    List<DeveloperBill> selectByMonth(@Param("month") String month);
}
