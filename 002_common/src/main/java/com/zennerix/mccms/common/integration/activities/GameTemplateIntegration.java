/*
 * Wraps the injected game-template facade service and unwraps its ResultModel replies into plain
 * values. Any reply that reports no success becomes an empty PageInfo for paging or null for a
 * single lookup, and unlike the notice wrapper nothing is logged.
 */
package com.zennerix.mccms.common.integration.activities;

import com.zennerix.activities.model.gametemplate.GameTemplateFacadeSearchDTO;
import com.zennerix.activities.model.gametemplate.GameTemplateFacadeVO;
import com.zennerix.activities.service.GameTemplateFacadeService;
import com.zennerix.warcar.utils.response.ResultModel;
import com.github.pagehelper.PageInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * 游戏模板功能
 **/
@EnableFeignClients(value = {"com.zennerix.activities"})
@Configuration
public class GameTemplateIntegration {

    private static final Logger log = LoggerFactory.getLogger(GameTemplateIntegration.class);

    @Autowired
    private GameTemplateFacadeService gameTemplateFacadeService;

    // A failed call returns a new, empty PageInfo rather than null, so callers can read its list
    // and totals without a null check.
    public PageInfo<GameTemplateFacadeVO> page(GameTemplateFacadeSearchDTO dto) {
        ResultModel<PageInfo<GameTemplateFacadeVO>> resultModel = gameTemplateFacadeService.finPage(dto);
        if (resultModel.isSuccessed()) {
            return resultModel.getReturnValue();
        }
        return new PageInfo<>();
    }

    // Returns null both when the call fails and when the service succeeds with no template, so
    // callers cannot tell these two cases apart.
    public GameTemplateFacadeVO get(Long id) {
        ResultModel<GameTemplateFacadeVO> resultModel = gameTemplateFacadeService.get(id);
        if (resultModel.isSuccessed()) {
            return resultModel.getReturnValue();
        }
        return null;
    }
}
