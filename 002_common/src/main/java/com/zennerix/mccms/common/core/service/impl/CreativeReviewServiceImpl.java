/*
 * Creative review service whose only working behaviour comes from the inherited BaseServiceImpl
 * lookups. Every method declared here throws UnsupportedOperationException with its own name as
 * the message, so a call to any of them fails at run time.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.CreativeReview;
import com.zennerix.mccms.common.core.mapper.CreativeReviewMapper;
import com.zennerix.mccms.common.core.service.ICreativeReviewService;
import com.zennerix.mccms.common.model.creative.CreativeQueryDTO;
import com.zennerix.mccms.common.model.creative.CreativeReviewDTO;
import com.zennerix.mccms.common.model.creative.CreativeReviewVO;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 创意审核：广告位DSP配置关联的审核创意按ID读取；导入、编辑、删除、列表、刷新、代理商创意ID无调用方
 */
@Service
public class CreativeReviewServiceImpl extends BaseServiceImpl<CreativeReviewMapper, CreativeReview> implements ICreativeReviewService {

    @Override
    public void importData(List<CreativeReviewDTO> list, String token) {
        // Throws before touching the list or token, so nothing is imported.
        throw new UnsupportedOperationException("importData");
    }

    @Override
    public void edit(CreativeReviewDTO creativeReviewDTO, String userId) {
        throw new UnsupportedOperationException("edit");
    }

    @Override
    public void delete(CreativeReviewDTO creativeReviewDTO, String userId) {
        throw new UnsupportedOperationException("delete");
    }

    @Override
    public Page<CreativeReviewVO> getPage(CreativeQueryDTO creativeQueryDTO) {
        // Fails immediately like the other overrides here; the inherited findPage takes a
        // QueryWrapper for paging instead.
        throw new UnsupportedOperationException("getPage");
    }

    @Override
    public List<String> refresh(List<String> list) {
        throw new UnsupportedOperationException("refresh");
    }

    @Override
    public String referral(List<String> list) {
        throw new UnsupportedOperationException("referral");
    }
}
