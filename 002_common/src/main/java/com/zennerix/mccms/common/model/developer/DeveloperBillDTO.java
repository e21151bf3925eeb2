/*
 * Names the developer bills to publish by ID, along with the month they belong to.
 */
package com.zennerix.mccms.common.model.developer;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 发布开发者账单
 */
@Data
public class DeveloperBillDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 账单ID */
    private List<Long> ids;

    /** 月份 */
    private String month;
}
