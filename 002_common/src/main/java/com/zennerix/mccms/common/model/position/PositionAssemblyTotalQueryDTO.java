/*
 * Filters component delivery data by position and by a yyyy-MM-dd start and end date.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 组件投放数据查询条件
 */
@Data
public class PositionAssemblyTotalQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 广告位ID
     */
    private String positionId;

    /**
     * 开始日期 yyyy-MM-dd
     */
    private String startDate;

    /**
     * 结束日期 yyyy-MM-dd
     */
    private String endDate;
}
