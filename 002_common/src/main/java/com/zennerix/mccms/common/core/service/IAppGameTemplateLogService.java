package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.AppGameTemplateLog;
import com.zennerix.mccms.common.model.app.AppGameTemplateLogQueryDTO;

/**
 * 游戏模板配置操作记录 服务层
 *
 **/
public interface IAppGameTemplateLogService extends BaseService<AppGameTemplateLog> {
    /**
     * 根据应用id、模板id查询操作记录
     * @param page
     * @param dto
     * @return
     */
    Page<AppGameTemplateLog> pageBySearch(UserVo user, Page page, AppGameTemplateLogQueryDTO dto);
}
