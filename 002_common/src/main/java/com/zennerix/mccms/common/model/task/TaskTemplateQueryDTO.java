/*
 * Filters task templates by the user who created them.
 */
package com.zennerix.mccms.common.model.task;

import java.io.Serializable;

import lombok.Data;

/**
 * 任务模板查询条件
 */
@Data
public class TaskTemplateQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 创建人 */
    private String createUser;
}
