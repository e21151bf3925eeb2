package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.DeveloperIncome;
import com.zennerix.mccms.common.core.entity.PositionIncome;
import com.zennerix.mccms.common.model.income.DeveloperIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.DeveloperIncomeVO;

import java.util.List;

/**
 * 开发者收益表 服务类
 *
 **/
public interface IDeveloperIncomeService extends IService<DeveloperIncome> {

    /**
     * 广告位收益汇总到开发者收益
     *
     * @return
     */
    Boolean init(String dateTime);


    /**
     * 公司和应用的收益列表
     *
     * @param user
     * @param page
     * @param dto
     * @return
     */
    IPage<DeveloperIncomeVO> findAll(UserVo user, Page<DeveloperIncome> page, DeveloperIncomeQueryDTO dto);

    /**
     * 数据导出
     * @param start
     * @param end
     * @return
     */
    Boolean download(String start, String end);

    /**
     * 账单发布
     *
     * @param date
     * @param type
     * @return
     */
    Boolean publish(String date, Integer type);

    /**
     * 修改开发者收益数据
     *
     * @param list
     * @param user
     */
    void updateDeveloperIncomeData(List<PositionIncome> list, UserVo user);
}
