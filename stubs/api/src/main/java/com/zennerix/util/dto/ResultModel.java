/*
 * Stand-in for the platform util library's service answer (com.zennerix.util.dto), as the
 * advertiser service returns it: the value of the call.
 */
package com.zennerix.util.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ResultModel<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T returnValue;

    public ResultModel() {
    }

    public ResultModel(T returnValue) {
        this.returnValue = returnValue;
    }
}
