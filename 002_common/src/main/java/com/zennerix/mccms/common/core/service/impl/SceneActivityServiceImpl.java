/*
 * Thin service over SceneActivityMapper. It reads activity lists, either for a query or for one
 * position, and rewrites activity URLs when an activity's URL changes.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.zennerix.mccms.common.core.entity.SceneActivity;
import com.zennerix.mccms.common.core.mapper.SceneActivityMapper;
import com.zennerix.mccms.common.core.service.ISceneActivityService;
import com.zennerix.mccms.common.model.position.SceneActivityListVO;
import com.zennerix.mccms.common.model.position.SceneActivityQueryDTO;
import com.zennerix.mccms.common.model.position.SceneActivityVO;
import com.zennerix.mccms.facade.model.activity.ActivityFacadeDTO;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 活动入口信息表(位置-穿山甲任务-活动) 服务实现类
 * </p>
 */
@Service
public class SceneActivityServiceImpl extends BaseServiceImpl<SceneActivityMapper, SceneActivity> implements ISceneActivityService {

    /**
     * The mapper's findActivity query does all of the filtering.
     */
    @Override
    public List<SceneActivityListVO> getAllActivityList(SceneActivityQueryDTO queryDTO) {
        return this.getBaseMapper().findActivity(queryDTO);
    }

    @Override
    public List<SceneActivityVO> getList(String positionId, String mediaId) {
        return this.getBaseMapper().list(positionId);
    }

    @Override
    public Integer syncUrl(ActivityFacadeDTO activityFacadeDTO) {
        // The activity ID is passed as a string together with the old and new URL; the mapper's
        // Integer result is returned unchanged.
        return this.getBaseMapper().updateUrl(String.valueOf(activityFacadeDTO.getActivityId()),
                activityFacadeDTO.getOldActivityUrl(), activityFacadeDTO.getNewActivityUrl());
    }
}
