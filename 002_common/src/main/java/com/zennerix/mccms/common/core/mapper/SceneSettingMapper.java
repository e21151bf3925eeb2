/*
 * Data access for scene settings on top of BaseMapper CRUD: two paged searches over one query DTO,
 * and a lookup by screen type and creative id.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.SceneSetting;
import com.zennerix.mccms.common.model.position.SceneSettingListVO;
import com.zennerix.mccms.common.model.position.SceneSettingQueryDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 场景配置 Mapper 接口
 *
 **/
public interface SceneSettingMapper extends BaseMapper<SceneSetting> {

    Page<SceneSettingListVO> pageBySearch(Page page, @Param("dto") SceneSettingQueryDTO dto);

    /**
     * Takes the same inputs and result type as pageBySearch but is its own mapped statement, so
     * its filtering can differ.
     */
    Page<SceneSettingListVO> pageBySceneTypeSearch(Page page, @Param("dto") SceneSettingQueryDTO dto);

    List<SceneSetting> getContainsIdSceneSettingConfig(@Param("screenType") Integer screenType, @Param("creativeId") Long creativeId);
}
