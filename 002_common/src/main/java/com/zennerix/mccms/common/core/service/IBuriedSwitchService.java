package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.BuriedSwitch;
import com.zennerix.mccms.common.model.BuriedSwitchDTO;
import com.zennerix.mccms.common.model.BuriedSwitchVO;

import java.util.List;

/**
 * 埋点开关配置表 服务层
 *
 **/
public interface IBuriedSwitchService extends BaseService<BuriedSwitch> {

    /**
     * 添加埋点配置
     *
     * @param userVo
     * @param dto
     * @return java.lang.Boolean
     */
    Boolean add(UserVo userVo, BuriedSwitchDTO dto);

    /**
     * 编辑埋点配置
     *
     * @param userVo
     * @param dto
     * @return java.lang.Boolean
     */
    Boolean edit(UserVo userVo, BuriedSwitchDTO dto);

    /**
     * 列表搜索
     *
     * @param dto
     * @return Page
     */
    Page<List<BuriedSwitchVO>> list(BuriedSwitchDTO dto);

    /**
     * 打开观压埋点配置
     *
     * @param userVo
     * @return java.lang.Boolean
     */
    Boolean opened(UserVo userVo, BuriedSwitchDTO dto);

}
