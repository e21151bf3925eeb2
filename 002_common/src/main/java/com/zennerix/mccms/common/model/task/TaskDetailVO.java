/*
 * Task detail returned in the same shape as the edit input, with no fields added.
 */
package com.zennerix.mccms.common.model.task;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 任务详情：任务及其规则，与编辑时提交的内容相同
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TaskDetailVO extends TaskDTO {

    private static final long serialVersionUID = 1L;
}
