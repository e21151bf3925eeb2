/*
 * Service over developer bills: initialising bills, publishing a batch of bills for withdrawal,
 * deducting an amount from a developer's bill, and paged listings of bills and withdrawals.
 */
package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.DeveloperBill;
import com.zennerix.mccms.common.model.income.DeveloperBillDTO;
import com.zennerix.mccms.common.model.income.DeveloperBillVO;
import com.zennerix.mccms.common.model.income.DeveloperWithdrawalVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * Extends IService directly rather than BaseService, so the not-null and one-parameter finders are
 * not available here.
 */
public interface IDeveloperBillService extends IService<DeveloperBill> {
    /**
     * 初始化账单
     *
     * @return Boolean。
     */
    Boolean init();

    /**
     * 批量发布提现账单
     *
     * @param list
     * @param operator
     * @return
     */
    Boolean publish(List<Long> list, String operator);

    /**
     * 开发者账单金额扣减
     *
     * @param developerId
     * @param amount
     * @param operatorId
     * @return
     */
    Boolean deduction(String developerId, BigDecimal amount, Long operatorId);

    /**
     * Takes no separate Page; both listings here page from DeveloperBillDTO alone.
     */
    IPage<DeveloperBillVO> findAll(DeveloperBillDTO dto);

    /**
     * 分页提现列表
     *
     * @param dto
     * @return
     */
    IPage<DeveloperWithdrawalVO> findWithdrawalAll(DeveloperBillDTO dto);
}
