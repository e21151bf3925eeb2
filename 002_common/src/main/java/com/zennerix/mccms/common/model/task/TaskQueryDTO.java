/*
 * Optional task page filters: a fuzzy name match plus type, OS and status.
 */
package com.zennerix.mccms.common.model.task;

import java.io.Serializable;

import lombok.Data;

/**
 * 任务分页查询条件
 */
@Data
public class TaskQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 名称（模糊） */
    private String name;

    private Integer type;

    private Integer os;

    private Integer status;
}
