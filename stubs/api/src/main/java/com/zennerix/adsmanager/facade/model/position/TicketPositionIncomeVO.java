/*
 * Stand-in for the adsmanager service's ticket (interactive entrance) income of an ad position:
 * the query (positions and date) and, in the answer, one position's income of that date.
 */
package com.zennerix.adsmanager.facade.model.position;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class TicketPositionIncomeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** query: positions */
    private List<String> queryPositionIds;

    /** query and answer: yyyy-MM-dd */
    private String date;

    /** answer: position */
    private String positionId;

    /** answer: the position's ticket income of the date */
    private BigDecimal income;
}
