/*
 * Carries one developer's bxm income for a single day. Lombok supplies getters, equals, hashCode
 * and toString, and the setters are written by hand.
 */
package com.zennerix.mccms.common.model.income;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

@Getter
@EqualsAndHashCode
@ToString
public class PositionChannelBxmIncomeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 日期：日期格式为yyyy-MM-dd
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private String datetime;

    /**
     * developerId
     */
    private Long developerId;

    /**
     * bxm收益
     */
    private BigDecimal bxmIncome;

    /**
     * 日期：日期格式为yyyy-MM-dd
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    public void setDatetime(String datetime) {
        // Stores the date text exactly as given, so callers must supply the yyyy-MM-dd form
        // themselves.
        this.datetime = datetime;
    }

    public void setDeveloperId(Long developerId) {
        this.developerId = developerId;
    }

    public void setBxmIncome(BigDecimal bxmIncome) {
        this.bxmIncome = bxmIncome;
    }

}
