/*
 * Copies beans into new instances of a target class using Spring's property copying, for lists and
 * for PageHelper and MyBatis-Plus page objects. copyList builds each element through copyData. The
 * page methods copy page metadata into a fresh page, and copyPageInfoAndData also converts the
 * element list.
 */
package com.zennerix.mccms.common.helper.util;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;

public class CollectionDataCopyUtil {

    public static <T>List<T> copyList(List<?> resource, Class<T> clazz) {
        // A null or empty source gives an immutable empty list, not a new ArrayList.
        if (CollectionUtils.isEmpty(resource)) {
            return Collections.emptyList();
        }
        // The cast holds because the collection passed in is an ArrayList; three sources give
        // three new clazz objects in the same order.
        return (List<T>) copyData(resource, new ArrayList<>(resource.size()), clazz);
    }

    private static <T> Collection<T> copyData(Collection<?> resource, Collection<T> result, Class<T> clazz) {
        try {
            for(Object source : resource) {
                // clazz needs an accessible no-arg constructor; if creating one fails, the whole
                // copy throws a RuntimeException and no partial list is returned.
                T target = clazz.newInstance();
                BeanUtils.copyProperties(source, target);
                result.add(target);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("copy list fail!");
        }
        return result;
    }

    public static <T> PageInfo<T> copyPageInfo(PageInfo<?> resource) {
        PageInfo<T> pageInfo = new PageInfo<>();
        BeanUtils.copyProperties(resource, pageInfo);
        return pageInfo;
    }

    public static <T> IPage<T> copyPageInfo(IPage<?> resource) {
        IPage<T> pageInfo = new Page<>();
        BeanUtils.copyProperties(resource, pageInfo);
        return pageInfo;
    }
    
    public static <T> PageInfo<T> copyPageInfoAndData(PageInfo<?> resource,Class<T> clazz) {
        PageInfo<T> pageInfo = new PageInfo<>();
        BeanUtils.copyProperties(resource, pageInfo);
        // Replaces the list with copies of type clazz, whatever copyProperties set for it.
        pageInfo.setList(copyList(resource.getList(), clazz));
        return pageInfo;
    }
}
