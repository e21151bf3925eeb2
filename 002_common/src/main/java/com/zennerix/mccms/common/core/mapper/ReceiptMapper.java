/*
 * Adds to the Receipt CRUD one paged search that is driven by a query DTO.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.Receipt;
import com.zennerix.mccms.common.model.income.ReceiptQueryDTO;

import org.apache.ibatis.annotations.Param;

/**
 * 收款单信息表 Mapper
 */
public interface ReceiptMapper extends BaseMapper<Receipt> {

    /**
     * The Page gives the paging parameters, and the filter fields are reached in SQL as dto.
     */
    Page<Receipt> pageBySearch(Page receiptPage, @Param("dto") ReceiptQueryDTO receiptQueryDTO);
}
