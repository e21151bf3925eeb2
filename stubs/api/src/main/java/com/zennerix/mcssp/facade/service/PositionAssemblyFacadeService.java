/*
 * Stand-in for the SSP (mcssp) Feign service of the assembly (component) settings of ad positions.
 */
package com.zennerix.mcssp.facade.service;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeDTO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeVO;

@FeignClient(name = "MCSSP-WEB")
public interface PositionAssemblyFacadeService {

    /** the positions that have assemblies configured */
    @PostMapping("/facade/position/assembly/page")
    ResponseEntity<Page<PositionAssemblyFacadeVO>> page(@RequestBody PositionAssemblyFacadeQueryDTO dto);

    /** sets whether the position has assemblies configured */
    @PostMapping("/facade/position/assembly/update")
    ResponseEntity<Boolean> update(@RequestBody PositionAssemblyFacadeDTO dto);

    /** opens or closes the assembly traffic of a position that has assembly settings */
    @PostMapping("/facade/position/assembly/updateCloseFlag")
    ResponseEntity<Boolean> updateCloseFlag(@RequestBody PositionAssemblyFacadeDTO dto);
}
