/*
 * Stand-in for the adsmanager service's ADX creative file sync: keeps the files it is sent,
 * by MD5.
 */
package com.zennerix.stubs.adsmanager;

import com.zennerix.adsmanager.facade.model.adx.AdxSyncFileDTO;
import com.zennerix.adsmanager.facade.service.AdxCreativeSyncFacadeService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AdxCreativeSyncFacadeController implements AdxCreativeSyncFacadeService {

    private final Map<String, AdxSyncFileDTO> files = new ConcurrentHashMap<>();

    @Override
    public ResponseEntity<Boolean> upload(List<AdxSyncFileDTO> sent) {
        sent.forEach(f -> files.put(f.getMd5(), f));
        return ResponseEntity.ok(true);
    }
}
