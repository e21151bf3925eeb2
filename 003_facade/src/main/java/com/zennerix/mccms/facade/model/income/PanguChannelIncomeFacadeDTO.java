/*
 * Serializable record of one income amount for one date and ticket id.
 */
package com.zennerix.mccms.facade.model.income;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class PanguChannelIncomeFacadeDTO implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable while the fields stay unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 日期
     */
    private String datetime;
    /**
     * 收入
     */
    private BigDecimal income;
    /**
     * 门票id
     */
    private Long ticketId;
}
