/*
 * Supplies the empty MyBatis-Plus page that integrations return when a remote query fails.
 */
package com.zennerix.mccms.common.helper.util;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

/**
 * 分页工厂
 */
public final class PageFactory {

    private PageFactory() {
    }

    /**
     * 空分页
     */
    public static <T> Page<T> noData() {
        // The default Page has no records and a total of 0.
        return new Page<>();
    }
}
