/*
 * One task template row: its ID, template name and creation time.
 */
package com.zennerix.mccms.common.model.task;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 任务模板列表
 */
@Data
public class TaskTemplateListVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /** 模板名称 */
    private String templateName;

    private Date createTime;
}
