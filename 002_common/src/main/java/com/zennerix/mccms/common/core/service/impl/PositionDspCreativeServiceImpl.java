/*
 * Pages entry ad creatives for review through the mapper's pageByAudit query and records a review
 * result by primary key.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.PositionDspCreative;
import com.zennerix.mccms.common.core.mapper.PositionDspCreativeMapper;
import com.zennerix.mccms.common.core.service.IPositionDspCreativeService;
import com.zennerix.mccms.common.model.dsp.PositionDspCreativeQueryDTO;
import com.zennerix.mccms.common.model.dsp.PositionDspCreativeVO;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 入口广告创意审核 服务实现类
 * </p>
 */
@Service
public class PositionDspCreativeServiceImpl extends ServiceImpl<PositionDspCreativeMapper, PositionDspCreative> implements IPositionDspCreativeService {

    @Override
    public Page<PositionDspCreativeVO> pageByAudit(Page page, PositionDspCreativeQueryDTO queryDTO) {
        return baseMapper.pageByAudit(page, queryDTO);
    }

    /**
     * 终审：记下审核状态、备注和审核时间
     */
    @Override
    public Boolean updateAuditStatus(PositionDspCreative positionDspCreative) {
        // The audit time is always the server time at save and replaces any value sent in; the
        // object's other non-null fields are written as given.
        positionDspCreative.setAuditTime(new Date());
        return updateById(positionDspCreative);
    }
}
