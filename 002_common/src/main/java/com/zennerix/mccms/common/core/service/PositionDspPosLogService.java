/*
 * Declares logging of changes to a position's DSP configuration and paging through the stored log.
 * Unlike its sibling services, it extends no base service.
 */
package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.model.position.PositionDspPosDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosLogDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosLogVO;
import com.zennerix.mccms.common.model.position.PositionDspPosVO;

public interface PositionDspPosLogService {

    /**
     * Receives both the VO and the DTO form of the configuration, along with operation and title
     * labels.
     */
    void log(PositionDspPosVO positionDspPosVO, PositionDspPosDTO positionDspPosDTO, String operation, String title);

    /**
     * Paged query over log entries, filtered by the log DTO.
     */
    IPage<PositionDspPosLogVO> getList(Page page, PositionDspPosLogDTO positionDspPosLogDTO);
}
