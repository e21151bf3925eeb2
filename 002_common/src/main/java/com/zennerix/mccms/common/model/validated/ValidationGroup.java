package com.zennerix.mccms.common.model.validated;

/**
 * 点位参数校验
 */
public interface ValidationGroup {
}
