package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.DspCreative;
import com.zennerix.mccms.common.model.dsp.DspCreativeQueryDTO;
import com.zennerix.mccms.facade.model.adx.CreativeFacadeVO;
import com.zennerix.mccms.facade.model.adx.CreativeReviewFacadeVO;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

/**
 * dsp创意
 *
 **/
public interface IDspCreativeService extends IService<DspCreative> {
    /**
     * 分页查询待审核列表
     * @param page
     * @param dspCreativeQueryDTO
     * @return
     */
    Page<DspCreative> pageByAudit(Page page, DspCreativeQueryDTO dspCreativeQueryDTO);

    /**
     * 批量保存创意
     *
     * @param dspCreatives
     * @return
     */
    List<String> batchSave(List<DspCreative> dspCreatives);

    /**
     * 批量更新创意
     *
     * @param dspCreatives
     * @return
     */
    List<String> batchUpdate(List<DspCreative> dspCreatives);

    /**
     * 批量获取创意信息
     *
     * @param creativeIdList
     * @param dspId
     * @return
     */
    List<CreativeFacadeVO> queryCreativeByIds(List<String> creativeIdList, Long dspId);

    /**
     * 获取创意审核结果
     *
     * @param creativeIds
     * @param dspId
     * @return
     */
    List<CreativeReviewFacadeVO> queryReviewStatus(List<String> creativeIds, Long dspId);

    /**
     * 更新创意审核状态
     *
     * @param creative
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    Boolean updateAuditStatus(DspCreative creative);
}
