/*
 * Holds scene activities. It rewrites an activity's URL on every row that matches both the
 * activity id and the old URL. It also searches activities through a query DTO and lists the
 * activities of one position.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.SceneActivity;
import com.zennerix.mccms.common.model.position.SceneActivityListVO;
import com.zennerix.mccms.common.model.position.SceneActivityQueryDTO;
import com.zennerix.mccms.common.model.position.SceneActivityVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 场景活动 Mapper
 */
public interface SceneActivityMapper extends BaseMapper<SceneActivity> {

    /**
     * 活动在多个图片位使用时，如果用户修改了链接，那么对应多个图片位的活动都需要修改链接
     */
    int updateUrl(@Param("activityId") String activityId, @Param("oldActivityUrl") String oldActivityUrl, @Param("newActivityUrl") String newActivityUrl);

    /**
     * All search fields are bound as search, and the method returns list view objects, not
     * entities.
     */
    List<SceneActivityListVO> findActivity(@Param("search") SceneActivityQueryDTO search);

    /**
     * Filters by a single positionId and returns view objects.
     */
    List<SceneActivityVO> list(@Param("positionId") String positionId);
}
