/*
 * Exposes replace-package creatives under /creative/replace as a thin REST layer. Each handler
 * forwards its query parameter, JSON body or uploaded file to IAdxReplaceCreativeService and wraps
 * the result in a 200 OK response. The controller adds no checks of its own and keeps no state
 * beyond the injected service.
 */
package com.zennerix.mccms.controller.creative;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.mccms.common.core.service.IAdxReplaceCreativeService;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeConditionVO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeDTO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeFindDTO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeRelatePosInfoVO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeVO;
import com.zennerix.mccms.common.model.creative.AdxUploadFileVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 替换包接口
 *
 **/
@RestController
@RequestMapping("/creative/replace")
public class AdxReplaceCreativeController {

    /**
     * The only collaborator; every endpoint delegates to it.
     */
    @Autowired
    private IAdxReplaceCreativeService creativeService;

    @GetMapping(value = "/condition")
    public ResponseEntity<AdxReplaceCreativeConditionVO> condition() {
        return ResponseEntity.ok(creativeService.condition());
    }

    /**
     * Filter and paging arrive in a JSON body over POST, and the service's IPage is returned
     * whole.
     */
    @PostMapping(value = "/find")
    public ResponseEntity<IPage<AdxReplaceCreativeVO>> find(@RequestBody AdxReplaceCreativeFindDTO dto) {
        return ResponseEntity.ok(creativeService.find(dto));
    }

    /**
     * Only multipart/form-data is accepted, and the file must come in a part named file, or Spring
     * rejects the request before the service is called.
     */
    @PostMapping(value = "/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public ResponseEntity<AdxUploadFileVO> upload(@RequestPart("file") MultipartFile file) {
        return ResponseEntity.ok(creativeService.upload(file));
    }

    @PostMapping(value = "/add")
    public ResponseEntity<AdxReplaceCreativeVO> add(@RequestBody AdxReplaceCreativeDTO dto) {
        return ResponseEntity.ok(creativeService.add(dto));
    }

    /**
     * Takes the same DTO as add; the service's Boolean is returned as is, so a false result still
     * comes back with status 200.
     */
    @PostMapping(value = "/update")
    public ResponseEntity<Boolean> update(@RequestBody AdxReplaceCreativeDTO dto) {
        return ResponseEntity.ok(creativeService.update(dto));
    }


    /**
     * The id parameter is required; a missing or non-numeric id fails binding before the service
     * runs.
     */
    @GetMapping(value = "/get")
    public ResponseEntity<AdxReplaceCreativeVO> get(@RequestParam("id") Long id) {
        return ResponseEntity.ok(creativeService.get(id));
    }

    /**
     * Uses the same required id parameter as get but returns the list of related position info.
     */
    @GetMapping(value = "/getRelatePosInfo")
    public ResponseEntity<List<AdxReplaceCreativeRelatePosInfoVO>> getRelatePosInfo(@RequestParam("id") Long id) {
        return ResponseEntity.ok(creativeService.getRelatePosInfo(id));
    }

}
