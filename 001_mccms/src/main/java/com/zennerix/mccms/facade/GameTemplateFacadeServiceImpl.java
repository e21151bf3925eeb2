/*
 * Remote facade that accepts a game template cache payload, passes it straight to
 * GameTemplatePushable, and answers true once the push call returns.
 */
package com.zennerix.mccms.facade;

import com.zennerix.mccms.common.pushable.GameTemplatePushable;
import com.zennerix.mccms.facade.model.pushable.GameTemplateCacheVO;
import com.zennerix.mccms.facade.service.IGameTemplateFacadeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 游戏模板 服务实现类
 * </p>
 */
@RestController
public class GameTemplateFacadeServiceImpl implements IGameTemplateFacadeService {

    private static final Logger log = LoggerFactory.getLogger(GameTemplateFacadeServiceImpl.class);

    @Autowired
    private GameTemplatePushable gameTemplatePushable;

    @Override
    public ResponseEntity<Boolean> push(@RequestBody GameTemplateCacheVO dto) {
        // The body is pushed as received, with no checks or conversion. Any exception from the
        // push propagates in place of the true response.
        gameTemplatePushable.push(dto);
        return ResponseEntity.ok(true);
    }
}
