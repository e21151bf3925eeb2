/*
 * Stand-in for the SSP (mcssp) facade's app change.
 */
package com.zennerix.mcssp.facade.model.app;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppFacadeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String appName;
    private String appAlias;
    private Integer areaType;
    private String modifyUser;
}
