package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * 基础service
 *
 **/
public interface BaseService<T> extends IService<T> {

    /**
     * 根据id 查询对象不为空
     *
     * @param id
     * @return
     */
    T findByIdWithNotNull(Serializable id);

    /**
     * 根据单独条件查询出单个对象
     *
     * @param key
     * @param value
     * @return
     */
    T findOneByOneParam(String key, Object value);

    /**
     * 根据单独条件查询出List
     *
     * @param key
     * @param value
     * @return
     */
    List<T> findListByOneParam(String key, Object value);

    /**
     * 根据一个参数查询单个对象不为空
     *
     * @param key
     * @param value
     * @return
     */
    T findOneByOneParamWithNotNull(String key, Object value);

    /**
     * 分页列表查询
     *
     * @param queryWrapper
     * @param pageNo
     * @param pageSize
     * @return
     */
    IPage<T> findPage(QueryWrapper<T> queryWrapper, Integer pageNo, Integer pageSize);

    /**
     * 批量查询
     *
     * @param ids
     * @return
     */
    List<T> selectBatchIds(Collection<? extends Serializable> ids);
}
