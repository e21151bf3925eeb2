/*
 * Stand-in for the SSP (mcssp) facade's change of a developer's media manager (mj) and BD.
 */
package com.zennerix.mcssp.facade.model.developer;

import java.io.Serializable;

import lombok.Data;

@Data
public class DeveloperFacadeUpdateBaseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String mjCode;
    private String bdCode;
    private String modifyUser;
}
