package com.zennerix.mccms.controller.sys;

import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.Config;
import com.zennerix.mccms.common.core.service.IConfigService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.Batch;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.warcar.aspect.before.LogBefore;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 全局配置 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/config")
public class ConfigController  extends HelperBaseController {

    @Autowired
    private IConfigService iConfigService;

    @GetMapping("/list")
    public ResponseEntity<List<Config>> list(){
        return ResponseEntity.ok(iConfigService.list());
    }

    @LogBefore(operType = "/config/batchUpdate", keyName = "全局配置批量修改")
    @PutMapping("/batchUpdate")
    public ResponseEntity<Boolean> batchUpdate(@RequestBody Batch<Config> batch, HttpServletRequest request, HttpServletResponse response){
        List<Config> dtos = batch.getList();
        if(CollectionUtils.isEmpty(dtos)){
            throw new McCmsException("列表不能为空");
        }
        UserVo user = super.getUser(request, response);
        Date currentDate = new Date();
        for(Config dto : dtos){
            dto.setModifyUser(user.getUsername());
            dto.setModifyTime(currentDate);
        }

        return ResponseEntity.ok(iConfigService.batchUpdate(dtos));
    }




}
