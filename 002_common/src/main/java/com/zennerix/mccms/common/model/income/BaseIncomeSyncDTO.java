/*
 * Common input for channel income syncs: a yyyy-MM-dd date range plus a channel. Validation
 * rejects each of the three when it is null, empty or only whitespace.
 */
package com.zennerix.mccms.common.model.income;

import lombok.Data;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

/**
 * 渠道收益数据同步条件
 */
@Data
public class BaseIncomeSyncDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 开始日期 yyyy-MM-dd */
    @NotBlank(message = "开始日期不能为空！")
    private String startTime;

    /** 结束日期 yyyy-MM-dd */
    @NotBlank(message = "结束日期不能为空！")
    private String endTime;

    /** 渠道 */
    @NotBlank(message = "渠道不能为空！")
    private String channel;
}
