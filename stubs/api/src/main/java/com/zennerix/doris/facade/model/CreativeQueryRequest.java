/*
 * Stand-in for the doris service's creative statistics query.
 */
package com.zennerix.doris.facade.model;

import java.io.Serializable;

public class CreativeQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;
}
