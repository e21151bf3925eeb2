/*
 * Updates site parameter rows in the database and mirrors each row's key and value into one Redis
 * hash. Single updates go through batchUpdate.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.Config;
import com.zennerix.mccms.common.core.mapper.ConfigMapper;
import com.zennerix.mccms.common.core.service.IConfigService;
import com.zennerix.mccms.common.helper.constant.BaseKeyGenerator;
import com.zennerix.warcar.cache.KeyGenerator;
import com.zennerix.warcar.cache.impls.redis.JedisUpdater;
import com.zennerix.warcar.utils.KeyBuilder;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 网站参数服务实现：数据库与 redis 一起修改
 */
@Service
public class ConfigServiceImpl extends ServiceImpl<ConfigMapper, Config> implements IConfigService {

    /**
     * All parameters share this one hash key, with the config key as the hash field.
     */
    private static final KeyGenerator CONFIG_KEY = () -> KeyBuilder.build(BaseKeyGenerator.KEY_PREFIX, "CONFIG");

    @Autowired
    private JedisUpdater jedisUpdater;

    @Override
    public Boolean update(Config config) {
        return batchUpdate(Collections.singletonList(config));
    }

    @Override
    public Boolean batchUpdate(List<Config> configList) {
        boolean result = updateBatchById(configList);
        // Rows are re-read after the update rather than taken from the submitted objects. The
        // cache therefore gets the stored values even when a submitted config carried only some
        // fields, and a row missing from the database gets no cache write.
        for (Config config : listByIds(configList.stream().map(Config::getId).collect(Collectors.toList()))) {
            jedisUpdater.hupdate(CONFIG_KEY, config.getConfigKey(), config.getConfigValue());
        }
        return result;
    }
}
