/*
 * Relays SDK channel configuration work for positions to PositionSdkConfigFacadeService. It adds
 * configs, reads them per position, by query or by page, changes one channel's status, and
 * triggers three remote sync or push jobs. Every method treats only HTTP 200 as success and
 * returns the body. On other statuses it logs the code and returns Boolean.FALSE, an empty list or
 * PageFactory.noData(), depending on its return type. No state is kept between calls, and this
 * class imposes no call order.
 */
package com.zennerix.mccms.common.integration.ssp.position;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.helper.util.PageFactory;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeDTO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeVO;
import com.zennerix.mcssp.facade.service.PositionSdkConfigFacadeService;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
@EnableFeignClients(basePackages = {"com.zennerix.mcssp.facade"})
public class PositionSdkConfigIntegration {

    private static final Logger log = LoggerFactory.getLogger(PositionSdkConfigIntegration.class);

    // Field-injected by type through @Autowired; all eight methods call through it.
    @Autowired
    private PositionSdkConfigFacadeService positionSdkConfigFacadeService;

    /**
     * 添加广告位SDK渠道配置
     */
    public Boolean addConfig(PositionSdkConfigFacadeDTO dto) {
        ResponseEntity<Boolean> resultModel = positionSdkConfigFacadeService.addConfig(dto);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，添加广告位SDK配置失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }

    /**
     * 根据广告位ID查询广告位SDK配置集合
     */
    public List<PositionSdkConfigFacadeVO> getConfigList(String positionId) {
        ResponseEntity<List<PositionSdkConfigFacadeVO>> resultModel = positionSdkConfigFacadeService.getConfigList(positionId);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询广告位SDK配置失败！-->{}", resultModel.getStatusCodeValue());
        // An empty list on failure means a position with no configs and a failed call look alike.
        return Collections.emptyList();
    }

    /**
     * 同步广告位默认配置数据
     */
    public Boolean syncDefaultPositionSdkConfig(String bxmTypeId) {
        // bxmTypeId is forwarded unchanged as the job's only argument. The Boolean.FALSE below
        // covers both a remote false and a non-200 reply.
        ResponseEntity<Boolean> resultModel = positionSdkConfigFacadeService.syncDefaultPositionSdkConfig(bxmTypeId);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，同步广告位默认配置数据失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }

    /**
     * 同步广告位默认兜底配置数据
     */
    public Boolean syncDefaultBackupPositionSdkConfig() {
        // The method takes no arguments, so nothing here narrows what the remote job covers.
        ResponseEntity<Boolean> resultModel = positionSdkConfigFacadeService.syncDefaultBackupPositionSdkConfig();
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，同步广告位默认兜底配置数据失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }

    /**
     * 推送全部广告位及广告位SDK配置
     */
    public Boolean pushAllPositionSdkConfig() {
        ResponseEntity<Boolean> resultModel = positionSdkConfigFacadeService.pushAllPositionSdkConfig();
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        // To trace pushAllPositionSdkConfig failures, search the logs for this message text.
        log.error("开发者后台异常，同步广告位,广告位SDK配置数据失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }

    /**
     * 分页查询广告位列表
     */
    public IPage<PositionSdkConfigFacadeVO> page(PositionSdkConfigFacadeQueryDTO dto) {
        ResponseEntity<Page<PositionSdkConfigFacadeVO>> resultModel = positionSdkConfigFacadeService.page(dto);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询广告位列表失败！-->{}", resultModel.getStatusCodeValue());
        // page and getList log the same text, so only the surrounding log context tells which of
        // the two failed.
        return PageFactory.noData();
    }

    /**
     * 查询广告位列表
     */
    public List<PositionSdkConfigFacadeVO> getList(PositionSdkConfigFacadeQueryDTO dto) {
        // Uses the same query dto as page but gets a plain list back, so no paging totals reach
        // the caller.
        ResponseEntity<List<PositionSdkConfigFacadeVO>> resultModel = positionSdkConfigFacadeService.getList(dto);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询广告位列表失败！-->{}", resultModel.getStatusCodeValue());
        return Collections.emptyList();
    }

    /**
     * 修改指定渠道的状态
     */
    public Boolean updateChannelStatus(String positionId, String channelType, Integer status) {
        // status is a boxed Integer passed straight through, so a null is sent as is rather than
        // rejected here.
        ResponseEntity<Boolean> resultModel = positionSdkConfigFacadeService.updateChannelStatus(positionId, channelType, status);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，修改指定渠道的状态失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }


}
