/*
 * Service for developer withdrawals: it lists DeveloperBill pages as withdrawal views, publishes
 * one withdrawal by id, and records feedback on a withdrawal amount.
 */
package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.DeveloperBill;
import com.zennerix.mccms.common.model.DeveloperWithdrawAuditDTO;
import com.zennerix.mccms.common.model.income.DeveloperBillDTO;
import com.zennerix.mccms.common.model.income.DeveloperWithdrawalVO;

/**
 * Extends no MyBatis-Plus service, so only these three methods exist;
 * IDeveloperBillService.publish takes a list of ids and an operator instead.
 */
public interface IDeveloperWithdrawalService {
    /**
     * 提现列表
     *
     * @param page
     * @param dto
     * @return
     */
    IPage<DeveloperWithdrawalVO> findAll(Page<DeveloperBill> page, DeveloperBillDTO dto);

    /**
     * 发布提现
     *
     * @param id
     * @return
     */
    Boolean publish(Long id);

    /**
     * 提现金额反馈接口
     *
     * @param dto
     * @return
     */
    Boolean audit(DeveloperWithdrawAuditDTO dto);
}
