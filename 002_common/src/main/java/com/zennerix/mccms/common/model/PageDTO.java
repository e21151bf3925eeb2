/*
 * Paging parameters that default to the first page with ten rows per page.
 */
package com.zennerix.mccms.common.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页查询参数
 */
@Data
public class PageDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 当前页
     */
    private Long current = 1L;

    /**
     * 每页条数
     */
    private Long size = 10L;
}
