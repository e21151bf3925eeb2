/*
 * Generic MyBatis-Plus service base that adds single-column lookups, paging and batch ID reads on
 * top of ServiceImpl. The WithNotNull variants pass their result through notNull, so a missing row
 * raises a McCmsException instead of returning null.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.service.BaseService;
import com.zennerix.mccms.common.helper.exception.McCmsException;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * 基础service实现
 */
public class BaseServiceImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseService<T> {

    @Override
    public T findByIdWithNotNull(Serializable id) {
        return notNull(getById(id));
    }

    /**
     * getOne with false does not throw when several rows match; it returns the first one, so
     * callers get no uniqueness check.
     */
    @Override
    public T findOneByOneParam(String key, Object value) {
        return getOne(new QueryWrapper<T>().eq(key, value), false);
    }

    @Override
    public List<T> findListByOneParam(String key, Object value) {
        return list(new QueryWrapper<T>().eq(key, value));
    }

    @Override
    public T findOneByOneParamWithNotNull(String key, Object value) {
        return notNull(findOneByOneParam(key, value));
    }

    /**
     * pageNo and pageSize are passed unchecked to the Page constructor.
     */
    @Override
    public IPage<T> findPage(QueryWrapper<T> queryWrapper, Integer pageNo, Integer pageSize) {
        return page(new Page<>(pageNo, pageSize), queryWrapper);
    }

    @Override
    public List<T> selectBatchIds(Collection<? extends Serializable> ids) {
        return listByIds(ids);
    }

    /**
     * Shared guard for the WithNotNull lookups; any non-null entity passes through unchanged.
     */
    private T notNull(T entity) {
        if (entity == null) {
            throw new McCmsException("数据不存在");
        }
        return entity;
    }
}
