/*
 * Queries the data dictionary table for entries, with optional equality filters on type code and
 * parent dictionary value.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.SysDict;
import com.zennerix.mccms.common.core.mapper.SysDictMapper;
import com.zennerix.mccms.common.core.service.ISysDictService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 数据字典表 服务实现类
 * </p>
 */
@Service
public class SysDictServiceImpl extends ServiceImpl<SysDictMapper, SysDict> implements ISysDictService {

    @Override
    public List<SysDict> listAvailable(String typeCode, String parentDictValue) {

        // Only rows with isDictGroup equal to 0 are returned, whatever the arguments are.
        LambdaQueryWrapper<SysDict> queryWrapper =  new QueryWrapper<SysDict>().lambda().eq(SysDict::getIsDictGroup, 0);

        // Null or blank filters are skipped rather than matched, so listAvailable(null, null)
        // returns every non-group entry. Each non-blank argument adds one more AND equality
        // condition.
        if (StringUtils.isNotBlank(typeCode)) {
            queryWrapper.eq(SysDict::getTypeCode, typeCode);
        }
        if (StringUtils.isNotBlank(parentDictValue)) {
            queryWrapper.eq(SysDict::getParentDictValue, parentDictValue);
        }

        return super.list(queryWrapper);
    }

}
