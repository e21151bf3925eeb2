package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.AdxReplaceCreative;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeConditionVO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeDTO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeFindDTO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeRelatePosInfoVO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeVO;
import com.zennerix.mccms.common.model.creative.AdxUploadFileVO;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * 开屏静默回传池创意表 服务层
 *
 */
public interface IAdxReplaceCreativeService extends BaseService<AdxReplaceCreative> {

    /**
     * 媒体、广告主、样式、创意类型 回传创意条件查询
     *
     * @return AdxReplaceCreativeConditionVO
     */
    AdxReplaceCreativeConditionVO condition();

    /**
     * 列表查询
     *
     * @param findDTO 开屏静默回传创意查询实体
     * @return Page<AdxReplaceCreativeVO>
     */
    Page<AdxReplaceCreativeVO> find(AdxReplaceCreativeFindDTO findDTO);

    /**
     * 添加回传静默创意
     *
     * @param createDTO AdxReplaceCreativeDTO
     */
    AdxReplaceCreativeVO add(AdxReplaceCreativeDTO createDTO);

    /**
     * 更新回传静默创意
     *
     * @param updateDTO AdxReplaceCreativeDTO
     * @return boolean
     */
    Boolean update(AdxReplaceCreativeDTO updateDTO);

    /**
     * 开屏静默回传池创意列表信息
     *
     * @param id
     * @return AdxReplaceCreativeVO
     */
    AdxReplaceCreativeVO get(Long id);

    /**
     * 根据creativeId查询其关联的广告位信息
     *
     * @param creativeId
     * @return
     */
    List<AdxReplaceCreativeRelatePosInfoVO> getRelatePosInfo(Long creativeId);

    /**
     * 不转VO 获取DO对象
     *
     * @param id
     * @return
     */
    AdxReplaceCreative getDoById(Long id);

    /**
     * 上传文件到cos
     *
     * @param file 本地文件
     * @return
     */
    AdxUploadFileVO upload(MultipartFile file);

    /**
     * 根据id查询信息
     *
     * @param ids ids
     * @return List<AdxReplaceCreativeVO>
     */
    List<AdxReplaceCreativeVO> selectBatchInfoByIds(List<Long> ids);
}
