/*
 * Pairs a developer ID with that developer's brand-point publish income as an intermediate
 * serializable value.
 */
package com.zennerix.mccms.common.model.income;

import lombok.Data;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 品牌点中间DTO
 */
@Data
@ToString
public class DeveloperOPublishDTO implements Serializable {

    /**
     * A fixed serial version keeps serialized instances compatible while it is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 开发者ID
     */
    private Long developerId;

    /**
     * 品牌点收益
     */
    private BigDecimal positionPublishIncome;

}
