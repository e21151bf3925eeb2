/*
 * Generic request body that wraps a list of items for a batch operation.
 */
package com.zennerix.mccms.common.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 批量操作请求体
 */
@Data
public class Batch<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<T> list;
}
