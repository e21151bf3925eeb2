package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.Receipt;
import com.zennerix.mccms.common.model.income.ReceiptQueryDTO;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 回执单信息表 服务类
 * </p>
 *
 */
public interface IReceiptService extends BaseService<Receipt> {

    /**
     * 分页-回执单信息
     *
     * @param page 分页参数
     * @param queryDTO 查询最新条件
     */
    Page<Receipt> pageBySearch(Page page, ReceiptQueryDTO queryDTO);

    /***
     * 回执单上传功能
     * @param file
     * @return
     */
    boolean upload(UserVo userVo, MultipartFile file);

    /***
     * 回执单删除功能
     * @param id
     * @return
     */
    boolean delete(UserVo userVo, Long id);

    /**
     * 上传回执单
     *
     * @param receiptUploadUrl 回执单地址
     * @param userVo           用户
     * @return 修改结果
     */
    boolean updateDetailUrl(UserVo userVo, Receipt receiptUploadUrl);

    /**
     * 修改对账单实际收益
     *
     * @param statement 对账单
     * @param userVo    用户
     * @return 修改结果
     */
    boolean updateStatementIncome(UserVo userVo, Receipt statement);

    /**
     * 修改回执单状态
     *
     * @param status 状态
     * @param userVo 用户
     * @return 修改结果
     */
    boolean updateStatus(UserVo userVo, Receipt status);
}
