/*
 * Extends the Task entity with six extra String fields: region, position, frequencys, apps,
 * deviceBrands and timeSlots.
 */
package com.zennerix.mccms.common.model.task;

import com.zennerix.mccms.common.core.entity.Task;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper = false, equals and hashCode compare only these six fields and ignore inherited
 * Task state.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TaskDTO extends Task implements Serializable {

	private static final long serialVersionUID = 1L;
	private String region;
    private String position;
    private String frequencys;
    private String apps;
    private String deviceBrands;
    private String timeSlots;

}
