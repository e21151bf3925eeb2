package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.SysDict;

/**
 * 字典信息 Mapper 接口
 *
 **/
public interface SysDictMapper extends BaseMapper<SysDict> {

}
