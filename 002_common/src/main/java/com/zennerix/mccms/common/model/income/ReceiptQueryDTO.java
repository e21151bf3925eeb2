/*
 * Receipt query filters: a month range, company, business and status. monthList is a field of its
 * own and is not derived here from startTime and endTime.
 */
package com.zennerix.mccms.common.model.income;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 回执单查询条件
 */
@Data
public class ReceiptQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 开始月份 yyyy-MM */
    private String startTime;

    /** 结束月份 yyyy-MM */
    private String endTime;

    /** 开始到结束的月份 */
    private List<String> monthList;

    /** 公司主体 */
    private String companyName;

    /** 业务 */
    private String business;

    /** 状态 */
    private Integer status;
}
