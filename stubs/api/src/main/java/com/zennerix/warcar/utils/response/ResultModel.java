/*
 * Stand-in for the warcar library's service answer: a value and whether the call succeeded.
 */
package com.zennerix.warcar.utils.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class ResultModel<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean successed = true;

    private String errorCode;

    private String errorDesc;

    private T returnValue;

    public ResultModel() {
    }

    public ResultModel(T returnValue) {
        this.returnValue = returnValue;
    }
}
