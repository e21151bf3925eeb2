/*
 * Pairs a TaskTemplate entity with its settings, held in a nested TaskTemplateJsonVO.
 */
package com.zennerix.mccms.common.model.task;

import com.zennerix.mccms.common.core.entity.TaskTemplate;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode consider only json, not inherited template fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TaskTemplateDTO extends TaskTemplate {

	private static final long serialVersionUID = 1L;

	private TaskTemplateJsonVO json;
}
