package com.zennerix.mccms.common.model.validated;

/**
 * uc，创意替换
 */
public interface UcValidationGroup {
}
