package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.ReviewRefuseConfig;
import com.zennerix.mccms.common.core.mapper.ReviewRefuseConfigMapper;
import com.zennerix.mccms.common.core.service.IReviewRefuseConfigService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 审核驳回配置 服务实现类
 * </p>
 */
@Service
public class ReviewRefuseConfigServiceImpl extends ServiceImpl<ReviewRefuseConfigMapper, ReviewRefuseConfig> implements IReviewRefuseConfigService {

}
