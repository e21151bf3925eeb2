package com.zennerix.mccms.controller.sys;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.SysDict;
import com.zennerix.mccms.common.core.service.ISysDictService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.controller.base.WithoutAnnotationBaseController;
import com.zennerix.warcar.aspect.before.LogBefore;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 字典 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/sysDict")
public class SysDictController  extends WithoutAnnotationBaseController<SysDict> {

    @Autowired
    private ISysDictService sysDictService;

    @Override
    protected IService<SysDict> getService() {
        return sysDictService;
    }

    @GetMapping("/classify/page")
    public ResponseEntity<IPage<SysDict>> page(Page<SysDict> page, SysDict query, String keyword){
        query.setIsDictGroup(1);
        LambdaQueryWrapper<SysDict> queryWrapper = Wrappers.lambdaQuery(query);
        if(StringUtils.isNotBlank(keyword)){
            queryWrapper.and(i -> {
                i.like(SysDict::getDictName, keyword)
                        .or().like(SysDict::getDictValue, keyword);
            });
        }
        return ResponseEntity.ok(sysDictService.page(page, queryWrapper));
    }

    @LogBefore(operType = "/sysDict/classify/add", keyName = "增加字典分类")
    @PostMapping("/classify/add")
    public ResponseEntity<Boolean> add(@RequestBody SysDict dict, HttpServletRequest request, HttpServletResponse response){
        if(StringUtils.isBlank(dict.getDictName()) || StringUtils.isBlank(dict.getDictValue())){
            throw new McCmsException("名称，字典值 不能为空！");
        }
        UserVo user = super.getUser(request, response);
        dict.setIsDictGroup(1);
        dict.setParentDictValue("0");
        dict.setTypeCode(dict.getDictValue());
        dict.setCreateTime(new Date());
        dict.setCreateUser(user.getUsername());

        return ResponseEntity.ok(sysDictService.save(dict));
    }

    @LogBefore(operType = "/sysDict/classify/update", keyName = "修改字典分类")
    @PutMapping("/classify/update")
    public ResponseEntity<Boolean> update(@RequestBody SysDict dict, HttpServletRequest request, HttpServletResponse response){
        if(dict.getId() == null || StringUtils.isBlank(dict.getDictName())){
            throw new McCmsException("ID，名称 不能为空！");
        }
        UserVo user = super.getUser(request, response);
        SysDict sysDict = sysDictService.getById(dict.getId());
        if (sysDict == null){
            throw new McCmsException("数据不存在");
        }
        sysDict.setDictName(dict.getDictName());
        sysDict.setModifyTime(new Date());
        sysDict.setModifyUser(user.getUsername());

        return ResponseEntity.ok(sysDictService.updateById(sysDict));
    }

    @GetMapping("/child/page")
    public ResponseEntity<IPage<SysDict>> childPage(Page<SysDict> page, SysDict query, String keyword){
        query.setIsDictGroup(0);
        LambdaQueryWrapper<SysDict> queryWrapper = Wrappers.lambdaQuery(query);
        if(StringUtils.isNotBlank(keyword)){
            queryWrapper.and(i -> {
                i.like(SysDict::getDictName, keyword)
                        .or().like(SysDict::getDictValue, keyword);
            });
        }
        return ResponseEntity.ok(sysDictService.page(page, queryWrapper));
    }

    @LogBefore(operType = "/sysDict/child/add", keyName = "增加字典")
    @PostMapping("/child/add")
    public ResponseEntity<Boolean> childAdd(@RequestBody SysDict dict, HttpServletRequest request, HttpServletResponse response){
        if(StringUtils.isAnyBlank(dict.getParentDictValue(), dict.getTypeCode(), dict.getDictName(), dict.getDictValue())){
            throw new McCmsException("父类值，分类code, 名称，字典值 不能为空！");
        }
        UserVo user = super.getUser(request, response);
        dict.setIsDictGroup(0);
        dict.setCreateTime(new Date());
        dict.setCreateUser(user.getUsername());
        return ResponseEntity.ok(sysDictService.save(dict));
    }


    @LogBefore(operType = "/sysDict/child/update", keyName = "修改字典")
    @PutMapping("/child/update")
    public ResponseEntity<Boolean> childUpdate(@RequestBody SysDict dict, HttpServletRequest request, HttpServletResponse response){
        if(dict.getId() == null || StringUtils.isBlank(dict.getDictName()) || StringUtils.isBlank(dict.getDictValue())){
            throw new McCmsException("ID，名称，字典值 不能为空！");
        }

        UserVo user = super.getUser(request, response);
        SysDict sysDict = sysDictService.getById(dict.getId());
        if (sysDict == null){
            throw new McCmsException("数据不存在");
        }
        if(sysDict.getIsDictGroup() == 1){
            throw new McCmsException("字典分类不允许操作");
        }

        sysDict.setDictName(dict.getDictName());
        sysDict.setDictValue(dict.getDictValue());
        sysDict.setModifyTime(new Date());
        sysDict.setModifyUser(user.getUsername());

        return ResponseEntity.ok(sysDictService.updateById(sysDict));
    }


    @LogBefore(operType = "/sysDict/child/delete", keyName = "删除字典")
    @DeleteMapping("/child/delete")
    public ResponseEntity<Boolean> childUpdate(@RequestParam(name = "id") Long id, HttpServletRequest request, HttpServletResponse response){
        SysDict sysDict = sysDictService.getById(id);
        if (sysDict == null){
            throw new McCmsException("数据不存在");
        }
        if(sysDict.getIsDictGroup() == 1){
            throw new McCmsException("字典分类不允许操作");
        }
        return ResponseEntity.ok(sysDictService.removeById(id));
    }



}
