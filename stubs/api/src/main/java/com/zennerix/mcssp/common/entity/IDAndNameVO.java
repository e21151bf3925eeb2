/*
 * Stand-in for the SSP (mcssp) library's id-and-name pair, as lists of developers,
 * positions, assemblies and shield strategies give it.
 */
package com.zennerix.mcssp.common.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class IDAndNameVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;
}
