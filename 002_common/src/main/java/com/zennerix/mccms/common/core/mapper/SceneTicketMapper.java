/*
 * Data access for scene ticket prices: BaseMapper CRUD plus a list of ticket views for one
 * position.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.SceneTicket;
import com.zennerix.mccms.common.model.position.SceneTicketVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 场景票价mapper
 *
 **/
public interface SceneTicketMapper extends BaseMapper<SceneTicket> {

    /**
     * The position id is a String here, bound as positionId.
     */
    List<SceneTicketVO> list(@Param("positionId") String positionId);

}
