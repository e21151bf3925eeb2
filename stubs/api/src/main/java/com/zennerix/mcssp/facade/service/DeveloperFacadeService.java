/*
 * Stand-in for the SSP (mcssp) Feign service of developers.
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
import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeUpdateBaseDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;

@FeignClient(name = "MCSSP-WEB")
public interface DeveloperFacadeService {

    /** id and name of the developers whose id or name contains the keyword */
    @GetMapping("/facade/developer/list")
    ResponseEntity<List<IDAndNameVO>> list(@RequestParam(value = "keyword", required = false) String keyword);

    @PostMapping("/facade/developer/page")
    ResponseEntity<Page<DeveloperFacadeVO>> page(@RequestBody DeveloperFacadeQueryDTO dto);

    @GetMapping("/facade/developer/get")
    ResponseEntity<DeveloperFacadeVO> get(@RequestParam("id") Long id);

    @PostMapping("/facade/developer/update")
    ResponseEntity<Boolean> update(@RequestBody DeveloperFacadeDTO dto);

    @PostMapping("/facade/developer/updateBaseInfo")
    ResponseEntity<Boolean> updateBaseInfo(@RequestBody DeveloperFacadeUpdateBaseDTO dto);

    @PostMapping("/facade/developer/setMj")
    ResponseEntity<Boolean> setMj(@RequestParam("developerId") Long developerId, @RequestParam("mjCode") String mjCode,
                                  @RequestParam("modifyUser") String modifyUser);

    /** sets the media manager, BD and tags that are not null */
    @PostMapping("/facade/developer/updateBasic")
    ResponseEntity<Boolean> updateBasic(@RequestParam("developerId") Long developerId,
                                        @RequestParam(value = "mjCode", required = false) String mjCode,
                                        @RequestParam(value = "bdCode", required = false) String bdCode,
                                        @RequestParam(value = "tags", required = false) String tags,
                                        @RequestParam("modifyUser") String modifyUser);

    /** a sign-in token of the developer's back office */
    @PostMapping("/facade/developer/simulationLogin")
    ResponseEntity<String> simulationLogin(@RequestParam("developerId") Long developerId);
}
