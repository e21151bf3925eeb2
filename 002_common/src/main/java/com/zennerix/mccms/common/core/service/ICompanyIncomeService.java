package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.CompanyIncome;
import com.zennerix.mccms.common.model.income.CompanyIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.CompanyIncomeVO;

/**
 * 公司收益表 服务类
 *
 **/
public interface ICompanyIncomeService extends IService<CompanyIncome> {
    /**
     * 初始化公司收益表
     *
     * @return
     */
    Boolean init();

    /**
     * 公司和应用的收益列表
     *
     * @param user
     * @param page
     * @param dto
     * @return
     */
    IPage<CompanyIncomeVO> findAll(UserVo user, Page<CompanyIncome> page, CompanyIncomeQueryDTO dto);
}
