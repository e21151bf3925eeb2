/*
 * Stand-in for the SSP (mcssp) facade's developer change.
 */
package com.zennerix.mcssp.facade.model.developer;

import java.io.Serializable;

import lombok.Data;

@Data
public class DeveloperFacadeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String developerName;
    private Integer developerType;
    private String companyName;
    private String mjCode;
    private String bdCode;
    private Integer advanceType;
    private String modifyUser;
}
