/*
 * Generic response wrapper holding a return code, a message and a typed data payload.
 */
package com.zennerix.mccms.common.model.income.datagrab;

import java.io.Serializable;

import lombok.Data;

/**
 * 广点通接口返回结果
 */
@Data
public class ResultModel<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 返回码，0为成功
     */
    private int ret;

    private String message;

    private T data;
}
