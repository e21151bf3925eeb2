/*
 * Fetches the child positions of a parent position id from PositionCollectionFacadeService as
 * id-and-name pairs, returning the body only on HTTP 200.
 */
package com.zennerix.mccms.common.integration.ssp.position;

import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.mcssp.facade.service.PositionCollectionFacadeService;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
@EnableFeignClients(basePackages = {"com.zennerix.mcssp.facade"})
public class PositionCollectionIntegration {

    private static final Logger log = LoggerFactory.getLogger(PositionCollectionIntegration.class);

    @Resource
    private PositionCollectionFacadeService positionCollectionFacadeService;

    /**
     * 查询子广告位列表
     * @param positionId    父广告位ID
     */
    public List<IDAndNameVO> list(String positionId) {
        // positionId is passed through as given, with no blank or null check before the remote
        // call.
        ResponseEntity<List<IDAndNameVO>> resultModel = positionCollectionFacadeService.list(positionId);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询子广告位列表失败！-->{}", resultModel.getStatusCodeValue());
        // On any non-200 status the code is logged and an empty list is returned. A failed call
        // and a parent with no children therefore look the same to callers.
        return Collections.emptyList();
    }
}
