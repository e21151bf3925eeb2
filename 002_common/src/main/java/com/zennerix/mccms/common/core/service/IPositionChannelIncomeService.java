package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.PositionChannelIncome;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeListVO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeSyncDTO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeUploadVO;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 入口信息流渠道收益信息 服务类
 * </p>
 *
 */
public interface IPositionChannelIncomeService extends BaseService<PositionChannelIncome> {

    /**
     * 分页-入口信息流渠道收益信息
     *
     * @param page 分页参数
     * @param queryDTO 查询最新条件
     */
    Page<PositionChannelIncomeListVO> pageBySearch(Page page, PositionChannelIncomeQueryDTO queryDTO);

    /**
     * 上传Excel文件-入口信息流渠道收益信息
     * @param userVo
     * @param file
     * @return
     */
    PositionChannelIncomeUploadVO upload(UserVo userVo, MultipartFile file);

    /**
     * 数据同步-入口信息流渠道收益信息
     * @param userVo
     * @param dto
     * @return
     */
    Boolean syncChannelData(UserVo userVo, PositionChannelIncomeSyncDTO dto);
}
