/*
 * Reads and maintains scene ticket records of ad positions. It offers a per-position list query
 * through the mapper, and a bulk job that recomputes each record's interact position id from its
 * H5 URL.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.zennerix.mccms.common.core.entity.SceneTicket;
import com.zennerix.mccms.common.core.mapper.SceneTicketMapper;
import com.zennerix.mccms.common.core.service.ISceneTicketService;
import com.zennerix.mccms.common.helper.util.URLUtil;
import com.zennerix.mccms.common.model.position.SceneTicketVO;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 应用场景-神票系列值 服务实现类
 * </p>
 */
@Service
public class SceneTicketServiceImpl extends BaseServiceImpl<SceneTicketMapper, SceneTicket> implements ISceneTicketService {

    @Override
    public List<SceneTicketVO> getList(String positionId, String date) {

        List<SceneTicketVO> sceneTicketVOList = this.getBaseMapper().list(positionId);

        // A null or empty mapper result becomes Collections.emptyList(), which cannot be modified;
        // otherwise the mapper's own list is returned as it is.
        if (CollectionUtils.isEmpty(sceneTicketVOList)) {
            return Collections.emptyList();
        }

        return sceneTicketVOList;
    }

    @Override
    public Boolean syncInteractPositionIdData() {

        // Every row of the table is loaded, gets interactPositionId from URLUtil's reading of
        // h5Url, is stamped with the current time and user SYSTEM, and is written back in one
        // batch update by id. TRUE is returned whether or not any row existed.
        List<SceneTicket> list = this.list();
        if (CollectionUtils.isNotEmpty(list)) {
            for (SceneTicket sceneTicket : list) {
                String bxmInteractPositionId = URLUtil.getBxmInteractPositionId(sceneTicket.getH5Url());
                sceneTicket.setInteractPositionId(bxmInteractPositionId);
                sceneTicket.setModifyTime(new Date());
                sceneTicket.setModifyUser("SYSTEM");
            }
            this.updateBatchById(list);
        }

        return Boolean.TRUE;
    }
}
