/*
 * Service for site configuration rows: single and batch updates, each run in a transaction that
 * rolls back on any Exception.
 */
package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.Config;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

/**
 * 网站参数服务
 *
 **/
public interface IConfigService extends IService<Config> {

    /**
     * rollbackFor = Exception.class extends rollback to checked exceptions, which Spring by
     * default would commit.
     */
    @Transactional(rollbackFor = Exception.class)
    Boolean update(Config config);

    /**
     * 批量修改
     * 修改脱敏需求redis一起
     *
     * @param configList List<Config>
     * @return Boolean
     */
    @Transactional(rollbackFor = Exception.class)
    Boolean batchUpdate(List<Config> configList);
}
