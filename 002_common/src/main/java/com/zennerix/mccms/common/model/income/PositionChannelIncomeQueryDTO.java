/*
 * Carries the income list filters: a start and end time as strings plus free-text keywords for
 * developer, app and position.
 */
package com.zennerix.mccms.common.model.income;

import com.zennerix.mccms.common.model.BaseEntity;

import lombok.Data;

import java.io.Serializable;

/**
 * @Description 渠道用户收益查询模型
 **/
@Data
public class PositionChannelIncomeQueryDTO extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String startTime;

    private String endTime;

    private String developerKeyword;

    private String appKeyword;

    private String positionKeyword;

}
