/*
 * Serializable data holder for two codes, five integer type values and three keyword strings, with
 * Lombok-generated accessors, equals, hashCode and toString.
 */
package com.zennerix.mccms.common.model.developer;

import java.io.Serializable;

import lombok.Data;

@Data
public class DeveloperAndPositionDTO implements Serializable {
    /**
     * A fixed serialVersionUID means Java serialization does not derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String mjCode;
    private String bdCode;
    private Integer positionType;
    private Integer monetizedType;
    private Integer dockingMethodType;
    private Integer positionScene;
    private Integer cooperationType;
    private String developerKeyword;
    private String appKeyword;
    private String positionKeyword;
}
