/*
 * Holds a task template's settings as a BaseEntity subclass: an operating system code plus region,
 * device brand, app package and time-slot strings.
 */
package com.zennerix.mccms.common.model.task;

import com.zennerix.mccms.common.model.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Inherited BaseEntity fields are left out of equals and hashCode.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class TaskTemplateJsonVO extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 操作系统
     */
    private Integer os;

    /**
     * 区域
     */
    private String region;

    /**
     * 品牌
     */
    private String deviceBrands;


    /**
     * 包名
     */
    private String apps;
    /**
     * 时段
     */
    private String timeSlots;
}
