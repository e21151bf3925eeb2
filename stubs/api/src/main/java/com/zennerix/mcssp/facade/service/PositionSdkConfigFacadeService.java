/*
 * Stand-in for the SSP (mcssp) Feign service of the SDK channel configurations of ad positions.
 */
package com.zennerix.mcssp.facade.service;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeDTO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeVO;

@FeignClient(name = "MCSSP-WEB")
public interface PositionSdkConfigFacadeService {

    /** replaces the position's configurations with those sent */
    @PostMapping("/facade/position/sdkconfig/addConfig")
    ResponseEntity<Boolean> addConfig(@RequestBody PositionSdkConfigFacadeDTO dto);

    @GetMapping("/facade/position/sdkconfig/getConfigList")
    ResponseEntity<List<PositionSdkConfigFacadeVO>> getConfigList(@RequestParam("positionId") String positionId);

    /** gives every position without configurations the default own-channel configuration of that channel application */
    @PostMapping("/facade/position/sdkconfig/syncDefaultPositionSdkConfig")
    ResponseEntity<Boolean> syncDefaultPositionSdkConfig(@RequestParam("bxmTypeId") String bxmTypeId);

    /** gives every position without a backup channel a closed backup configuration */
    @PostMapping("/facade/position/sdkconfig/syncDefaultBackupPositionSdkConfig")
    ResponseEntity<Boolean> syncDefaultBackupPositionSdkConfig();

    @PostMapping("/facade/position/sdkconfig/pushAllPositionSdkConfig")
    ResponseEntity<Boolean> pushAllPositionSdkConfig();

    @PostMapping("/facade/position/sdkconfig/page")
    ResponseEntity<Page<PositionSdkConfigFacadeVO>> page(@RequestBody PositionSdkConfigFacadeQueryDTO dto);

    @PostMapping("/facade/position/sdkconfig/getList")
    ResponseEntity<List<PositionSdkConfigFacadeVO>> getList(@RequestBody PositionSdkConfigFacadeQueryDTO dto);

    @PostMapping("/facade/position/sdkconfig/updateChannelStatus")
    ResponseEntity<Boolean> updateChannelStatus(@RequestParam("positionId") String positionId,
                                                @RequestParam("channelType") String channelType,
                                                @RequestParam("status") Integer status);
}
