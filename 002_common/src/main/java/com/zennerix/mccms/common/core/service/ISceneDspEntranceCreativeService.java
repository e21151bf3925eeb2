package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.SceneDspEntranceCreative;
import com.zennerix.mccms.common.model.position.CreativeDTO;
import com.zennerix.mccms.common.model.position.CreativeListVO;
import com.zennerix.mccms.common.model.position.SceneDspEntranceCreativeQueryDTO;
import com.zennerix.mccms.common.model.position.SceneDspEntranceCreativeVO;

import java.util.List;

/**
 * <p>
 *  创意表 服务类
 * </p>
 *
 */
public interface ISceneDspEntranceCreativeService extends BaseService<SceneDspEntranceCreative> {

    /**
     *
     * @param userVo 用户
     * @param page 分页对象
     * @param queryDTO 包装对象
     * @return
     */
    Page<CreativeListVO> pageBySearch(UserVo userVo, Page page, SceneDspEntranceCreativeQueryDTO queryDTO);

    /***
     * 校验
     * @return
     */
    String checkCreativeDbEqualCache();

    /**
     * Updates an existing creative from the entity itself, while add below takes a CreativeDTO
     * instead. The operating user is passed in first, as with add and pageBySearch. The Boolean
     * result reports the outcome, so callers should check it rather than assume the update
     * happened.
     */
    Boolean update(UserVo userVo, SceneDspEntranceCreative sceneDspEntranceCreative);

    /**
     * 添加新创意
     * @param creativeDTO
     * @return
     */
    Boolean add(UserVo userVo, CreativeDTO creativeDTO);

    /**

     * 查询已过审的创意列表
     * @return
     * @param positionId
     * @param sceneId
     */
    List<SceneDspEntranceCreativeVO> getList(String positionId,String sceneId);


    /**
     * 品牌屏蔽/关联候选创意基本信息
     * @param userVo
     * @param sceneId
     * @param sceneExhibitId
     * @return
     */
    Integer getShortlistCreativeCount(UserVo userVo, String sceneId, List<String> sceneExhibitId);

}
