package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.SysDict;

import java.util.List;

/**
 * <p>
 * 字典表 服务类
 * </p>
 *
 */
public interface ISysDictService extends IService<SysDict> {

    /**
     * 获得可用的字典列表
     *
     * @param dictValue
     * @param dictType
     * @return
     */
    List<SysDict> listAvailable(String dictValue, String dictType);
}
