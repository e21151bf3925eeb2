package com.zennerix.mccms.common.model.validated;

/**
 * 广告点位校验
 */
public interface EzvizCloudValidationGroup {
}
