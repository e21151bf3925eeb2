package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.SceneTicket;
import com.zennerix.mccms.common.model.position.SceneTicketVO;

import java.util.List;

/**
 * <p>
 * 场景广告入口信息(位置-穿山甲任务-广告入口) 服务类
 * </p>
 *
 */
public interface ISceneTicketService extends BaseService<SceneTicket> {

    /**
     * 查询所有的广告入口列表（候选广告入口配置接口）
     * @param positionId
     * @param exhibitId
     * @return
     */
    List<SceneTicketVO> getList(String positionId, String exhibitId);

    /**
     * 同步
     * @return
     */
    Boolean syncInteractPositionIdData();
}
