package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.AdxReplaceCreativePosRelate;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativePosRelateDTO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativePosRelateVO;

import java.util.List;

/**
 * 开屏静默回传池创意-广告位关联配置表 服务层
 *
 **/
public interface IAdxReplaceCreativePosRelateService extends BaseService<AdxReplaceCreativePosRelate> {

    /**
     * 开屏静默回传池创意-广告位关联列表信息
     *
     * @param creativeId
     * @return AdxReplaceCreativeVO
     */
    List<AdxReplaceCreativePosRelateVO> list(Long creativeId);

    /**
     * 根据creativeId开屏静默回传池创意 获取其关联实体列表
     *
     * @param creativeId
     * @return
     */
    List<AdxReplaceCreativePosRelate> getByCreativeId(Long creativeId);

    /**
     * 根据amsPosId 获取已购买的创意（正常状态）
     *
     * @param amsPosId ams广告位
     * @return
     */
    List<Long> getNormalCreativeIdByPosId(Long amsPosId);

    /**
     * 根据posIds 批量删除 set del_flag = 1（逻辑删除更新）
     *
     * @param posIds 广告位ids
     */
    void deleteBatchByPosId(List<Long> posIds);

    /**
     * 批量插入广告位回传关联
     *
     * @param position 广告位列表信息
     * @param creativeId third_creative_id
     */
    void saveBatch(List<AdxReplaceCreativePosRelateDTO> position, Long creativeId);
}
