package com.zennerix.mccms.common.model.validated;

/**
 * 快手推广位校验
 */
public interface KuaishouValidationGroup {
}
