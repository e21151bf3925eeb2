/*
 * Stand-in for the SSP (mcssp) facade's developer page query.
 */
package com.zennerix.mcssp.facade.model.developer;

import java.io.Serializable;

import lombok.Data;

@Data
public class DeveloperFacadeQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long current = 1L;
    /** -1: all */
    private Long size = 10L;
    /** id or name */
    private String developerKeyword;
    private String mjCode;
    private String bdCode;
    private Integer developerType;
    private Integer areaType;
    private String lastLoginIp;
}
