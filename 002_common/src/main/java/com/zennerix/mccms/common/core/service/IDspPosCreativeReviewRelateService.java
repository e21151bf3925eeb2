package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.DspPosCreativeReviewRelate;
import com.zennerix.mccms.common.model.creative.CreativeReviewPosRelateVO;
import com.zennerix.mccms.common.model.creative.DspPosCreativeReviewRelateDTO;

import java.util.List;

/**
 * DSPCPC创意-广告位审核关联关系表 服务层
 *
 **/
public interface IDspPosCreativeReviewRelateService extends BaseService<DspPosCreativeReviewRelate> {

    /**
     * 创意-广告位关联关系审核信息
     *
     * @param dspPosCreativeReviewRelateDTOList
     * @param creativeReviewId
     */
    void saveCreativeReviewRelate(List<DspPosCreativeReviewRelateDTO> dspPosCreativeReviewRelateDTOList, Long creativeReviewId, String token);

    /**
     * 创意id获取广告位审核关联信息
     *
     * @param creativeId
     * @return
     */
    List<CreativeReviewPosRelateVO> findList(Long creativeId);
}
