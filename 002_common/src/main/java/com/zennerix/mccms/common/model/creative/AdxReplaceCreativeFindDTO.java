/*
 * Holds one creative search by id-or-name text, format and size; paging defaults to size 20 and
 * current 1, which any setter call may overwrite, including with null.
 */
package com.zennerix.mccms.common.model.creative;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdxReplaceCreativeFindDTO implements Serializable{
    /**
     * 查询的id或name
     */
    private String idOrName;

    /**
     * 查询的形式
     */
    private String creativeFormat;

    /**
     * 查询的尺寸
     */
    private String creativeSize;

    /**
     * 分页大小
     */
    private Integer size = 20;

    /**
     * 分页信息
     */
    private Integer current = 1;
}
