package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.PositionDspCreative;
import com.zennerix.mccms.common.model.dsp.PositionDspCreativeQueryDTO;
import com.zennerix.mccms.common.model.dsp.PositionDspCreativeVO;

import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 入口广告创意审核 服务类
 * </p>
 *
 */
public interface IPositionDspCreativeService extends IService<PositionDspCreative> {

    /**
     * 分页-创意待审核列表
     * @Param page 分页对象
     * @Param queryDTO 查询条件
     * @return
     */
    Page<PositionDspCreativeVO> pageByAudit(Page page, PositionDspCreativeQueryDTO queryDTO);

    /**
     * 审核通过/不通过-广告创意审核状态
     * @Param positionDspCreative 待审核对象
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    Boolean updateAuditStatus(PositionDspCreative positionDspCreative);
}
