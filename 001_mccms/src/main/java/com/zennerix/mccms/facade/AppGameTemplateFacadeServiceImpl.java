/*
 * Remote facade that changes the status of app game templates by code and then pushes each
 * matching row. It extends the MyBatis-Plus ServiceImpl on AppGameTemplateMapper. The inherited
 * list query reads the rows back after IAppGameTemplateService has applied the status update.
 */
package com.zennerix.mccms.facade;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.AppGameTemplate;
import com.zennerix.mccms.common.core.mapper.AppGameTemplateMapper;
import com.zennerix.mccms.common.core.service.IAppGameTemplateService;
import com.zennerix.mccms.common.pushable.AppGameTemplatePushable;
import com.zennerix.mccms.facade.service.IAppGameTemplateFacadeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 应用游戏模板 服务实现类
 * </p>
 */
@RestController
public class AppGameTemplateFacadeServiceImpl extends ServiceImpl<AppGameTemplateMapper, AppGameTemplate> implements IAppGameTemplateFacadeService {

    private static final Logger log = LoggerFactory.getLogger(AppGameTemplateFacadeServiceImpl.class);

    @Autowired
    private IAppGameTemplateService appGameTemplateService;

    @Autowired
    private AppGameTemplatePushable appGameTemplatePushable;

    @Override
    public ResponseEntity<Boolean> updateStatus(String code, Integer status) {
        // The update runs first so the rows re-read on the next line carry the new status. Each
        // row with the given code is pushed on its own, and nothing is pushed if the code matches
        // no rows.
        appGameTemplateService.updateStatus(code, status);
        list(new QueryWrapper<AppGameTemplate>().eq("code", code)).forEach(appGameTemplatePushable::push);
        return ResponseEntity.ok(true);
    }
}
