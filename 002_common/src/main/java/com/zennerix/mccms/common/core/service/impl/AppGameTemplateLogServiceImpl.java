/*
 * Gives paged search over the game template change log by passing the page and query DTO straight
 * to the mapper's pageBySearch; the other persistence methods come from BaseServiceImpl.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.AppGameTemplateLog;
import com.zennerix.mccms.common.core.mapper.AppGameTemplateLogMapper;
import com.zennerix.mccms.common.core.service.IAppGameTemplateLogService;
import com.zennerix.mccms.common.model.app.AppGameTemplateLogQueryDTO;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 游戏模板配置追加日志 服务实现类
 * </p>
 *
 */
@Service
public class AppGameTemplateLogServiceImpl extends BaseServiceImpl<AppGameTemplateLogMapper, AppGameTemplateLog> implements IAppGameTemplateLogService {

    @Override
    public Page<AppGameTemplateLog> pageBySearch(UserVo user, Page page, AppGameTemplateLogQueryDTO dto) {
        // Filtering and paging happen entirely in the mapper query.
        return baseMapper.pageBySearch(page, dto);
    }
}
