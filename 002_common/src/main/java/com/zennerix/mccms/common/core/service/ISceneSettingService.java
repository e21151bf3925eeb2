package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.SceneSetting;
import com.zennerix.mccms.common.model.position.SceneSettingDTO;
import com.zennerix.mccms.common.model.position.SceneSettingListVO;
import com.zennerix.mccms.common.model.position.SceneSettingQueryDTO;

/**
 * <p>
 * 穿山甲场景展示信息表（位置-穿山甲任务-管理） 服务类
 * </p>
 *
 */
public interface ISceneSettingService extends BaseService<SceneSetting> {

    /**
     *
     * @param userVo 用户
     * @param page 分页对象
     * @param queryDTO 包装对象
     * @return
     */
    Page<SceneSettingListVO> pageBySearch(UserVo userVo, Page page, SceneSettingQueryDTO queryDTO);


    /**
     * 一键配置
     * @param userVo 用户
     * @param dto 包装对象
     * @return 是否成功
     */
    Boolean saveConfig(UserVo userVo, SceneSettingDTO dto);

}
