package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.Config;

/**
 * 配置表  Mapper 接口
 */
public interface ConfigMapper extends BaseMapper<Config> {

}
