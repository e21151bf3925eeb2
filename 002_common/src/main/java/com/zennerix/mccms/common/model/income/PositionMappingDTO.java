/*
 * Pairs a child position id with its position id, both kept as strings.
 */
package com.zennerix.mccms.common.model.income;

import java.io.Serializable;

import lombok.Data;

@Data
public class PositionMappingDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String childPositionId;

    private String positionId;
}
