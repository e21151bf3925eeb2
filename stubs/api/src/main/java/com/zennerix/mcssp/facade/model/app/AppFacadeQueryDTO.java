/*
 * Stand-in for the SSP (mcssp) facade's app page query.
 */
package com.zennerix.mcssp.facade.model.app;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AppFacadeQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long current = 1L;
    /** -1: all */
    private Long size = 10L;
    /** developer id or name */
    private String developerKeyword;
    /** app id or name */
    private String appKeyword;
    private String mjCode;
    private Integer status;
    private Integer areaType;
    private List<Long> developerIds;
}
