/*
 * Stand-in for the SSP (mcssp) facade's row of the developer finance-audit page.
 */
package com.zennerix.mcssp.facade.model.developer;

import java.io.Serializable;

import lombok.Data;

@Data
public class DeveloperFinanceListFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long developerId;
    private String developerName;
    private String companyName;
    private String mjCode;
    private Integer areaType;
    private Integer financeStatus;
    private String refuseReason;
    private String reviewRefuseIds;
}
