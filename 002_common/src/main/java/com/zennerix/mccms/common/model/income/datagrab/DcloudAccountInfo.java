/*
 * Serializable Dcloud income-grabbing credentials: partner_id, secret and a bxmDeveloperId, passed
 * to the Lombok constructor in that order.
 */
package com.zennerix.mccms.common.model.income.datagrab;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Dcloud收益抓取账户信息
 */
@Data
@AllArgsConstructor
public class DcloudAccountInfo implements Serializable {

    private String partner_id;

    private String secret;

    private Long bxmDeveloperId;

}
