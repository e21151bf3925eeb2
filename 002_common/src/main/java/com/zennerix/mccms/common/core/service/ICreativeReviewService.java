package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.CreativeReview;
import com.zennerix.mccms.common.model.creative.CreativeQueryDTO;
import com.zennerix.mccms.common.model.creative.CreativeReviewDTO;
import com.zennerix.mccms.common.model.creative.CreativeReviewVO;

import java.util.List;

/***
 * 创意审核Service
 **/
public interface ICreativeReviewService extends BaseService<CreativeReview> {

    /**
     * @Description: 导入创意审核信息
     */
    void importData(List<CreativeReviewDTO> list, String token);

    /***
     * @Description 编辑创意审核信息
     */
    void edit(CreativeReviewDTO creativeReviewDTO, String userId);

    /***
     * @Description 删除创意审核信息
     */
    void delete(CreativeReviewDTO creativeReviewDTO, String userId);

    /***
     * @Description 创意审核信息列表
     */
    Page<CreativeReviewVO> getPage(CreativeQueryDTO creativeQueryDTO);

    /***
     * @Description 创意审核批量刷新
     */
    List<String> refresh(List<String> list);

    /***
     * @Description 批量获取代理商创意ID
     */
    String referral(List<String> list);
}
