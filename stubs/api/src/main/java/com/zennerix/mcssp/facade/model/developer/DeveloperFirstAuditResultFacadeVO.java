/*
 * Stand-in for the SSP (mcssp) facade's answer to a developer's first (identity) audit.
 */
package com.zennerix.mcssp.facade.model.developer;

import java.io.Serializable;

import lombok.Data;

@Data
public class DeveloperFirstAuditResultFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Boolean success;
    private String message;
}
