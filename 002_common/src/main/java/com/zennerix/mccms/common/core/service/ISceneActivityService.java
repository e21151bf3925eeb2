package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.SceneActivity;
import com.zennerix.mccms.common.model.position.SceneActivityListVO;
import com.zennerix.mccms.common.model.position.SceneActivityQueryDTO;
import com.zennerix.mccms.common.model.position.SceneActivityVO;
import com.zennerix.mccms.facade.model.activity.ActivityFacadeDTO;

import java.util.List;

/**
 * <p>
 * 活动入口信息表(位置-穿山甲任务-活动) 服务类
 * </p>
 *
 */
public interface ISceneActivityService extends BaseService<SceneActivity> {

    /**
     * 查询当前所有活动
     * @return
     */
    List<SceneActivityListVO> getAllActivityList(SceneActivityQueryDTO queryDTO);

    /**
     * 获取活动入口列表
     * @param positionId
     * @return
     */
    List<SceneActivityVO> getList(String positionId,String mediaId);

    /**
     * 处理短链&二维码
     * @param activityFacadeDTO
     * @return
     */
    Integer syncUrl(ActivityFacadeDTO activityFacadeDTO);

}
