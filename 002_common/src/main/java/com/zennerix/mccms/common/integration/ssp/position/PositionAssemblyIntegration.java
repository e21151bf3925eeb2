/*
 * Forwards paging, editing and close-flag updates for position assembly records to
 * PositionAssemblyFacadeService. Each method accepts only HTTP 200 as success and returns the
 * body. Otherwise it logs the status code and returns PageFactory.noData() for the page query, or
 * Boolean.FALSE for the two updates.
 */
package com.zennerix.mccms.common.integration.ssp.position;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.helper.util.PageFactory;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeDTO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeVO;
import com.zennerix.mcssp.facade.service.PositionAssemblyFacadeService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
@EnableFeignClients(basePackages = {"com.zennerix.mcssp.facade"})
public class PositionAssemblyIntegration {

    private static final Logger log = LoggerFactory.getLogger(PositionAssemblyIntegration.class);

    // Injected by Spring through @Resource, and all three methods depend on it.
    @Resource
    private PositionAssemblyFacadeService positionAssemblyFacadeService;

    /**
     * 广告位组件属性列表
     */
    public IPage<PositionAssemblyFacadeVO> page(PositionAssemblyFacadeQueryDTO dto) {
        ResponseEntity<Page<PositionAssemblyFacadeVO>> resultModel = positionAssemblyFacadeService.page(dto);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询广告位列表失败！-->{}", resultModel.getStatusCodeValue());
        // Unlike DeveloperIntegration, which builds a new Page on failure, this method returns
        // whatever PageFactory.noData() supplies.
        return PageFactory.noData();
    }

    /**
     * 修改广告位组件信息
     */
    public Boolean update(PositionAssemblyFacadeDTO dto) {
        ResponseEntity<Boolean> resultModel = positionAssemblyFacadeService.update(dto);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，修改广告位组件信息失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }

    /**
     * 修改广告位组件关闭标识
     */
    public Boolean updateCloseFlag(PositionAssemblyFacadeDTO dto) {
        // Sends the same PositionAssemblyFacadeDTO type as update but to the separate
        // updateCloseFlag endpoint, so the endpoint, not the dto type, selects the operation.
        ResponseEntity<Boolean> resultModel = positionAssemblyFacadeService.updateCloseFlag(dto);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        // This log text is identical to the one in update, so the message alone does not show
        // which of the two calls failed.
        log.error("开发者后台异常，修改广告位组件信息失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }
}
