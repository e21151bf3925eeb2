package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.ReviewRefuseConfig;

/**
 * <p>
 *  审核拒绝关键词 服务类
 * </p>
 *
 */
public interface IReviewRefuseConfigService extends IService<ReviewRefuseConfig> {

}
