package com.zennerix.mccms.controller.sys;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.ReviewRefuseConfig;
import com.zennerix.mccms.common.core.service.IReviewRefuseConfigService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.controller.base.WithoutAnnotationBaseController;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
    @RequestMapping("/reviewRefuseConfig")
    public class ReviewRefuseConfigController  extends WithoutAnnotationBaseController<ReviewRefuseConfig> {

        @Autowired
        private IReviewRefuseConfigService reviewRefuseConfigService;

        @Override
        protected IService<ReviewRefuseConfig> getService() {
            return reviewRefuseConfigService;
        }

        @GetMapping("/page")
        public ResponseEntity<IPage<ReviewRefuseConfig>> getPage(Page<ReviewRefuseConfig> page, ReviewRefuseConfig query){
            return ResponseEntity.ok(reviewRefuseConfigService.page(page, new QueryWrapper<>(query)));
        }

        @PostMapping("/add")
        public ResponseEntity<Boolean> addReviewRefuseConfig(@RequestBody ReviewRefuseConfig reviewRefuseConfig, HttpServletRequest request, HttpServletResponse response){
            UserVo user = super.getUser(request, response);
            reviewRefuseConfig.setDeleted(0);
            reviewRefuseConfig.setCreateUser(user.getUsername());
            reviewRefuseConfig.setCreateTime(new Date());
            return ResponseEntity.ok(reviewRefuseConfigService.save(reviewRefuseConfig));
        }

        @PutMapping("/update")
        public ResponseEntity<Boolean> updateReviewRefuseConfig(@RequestBody ReviewRefuseConfig reviewRefuseConfig, HttpServletRequest request, HttpServletResponse response){
            if(reviewRefuseConfig.getId() == null){
                throw new McCmsException("ID 不能为空！");
            }
            ReviewRefuseConfig entity = reviewRefuseConfigService.getById(reviewRefuseConfig.getId());
            if (entity == null){
                throw new McCmsException("数据 不存在！");
            }
            UserVo user = super.getUser(request, response);
            reviewRefuseConfig.setModifyUser(user.getUsername());
            reviewRefuseConfig.setModifyTime(new Date());
            return ResponseEntity.ok(reviewRefuseConfigService.updateById(reviewRefuseConfig));
        }

        @PutMapping("/updateStatus")
        public ResponseEntity<Boolean> updateStatus(@RequestBody ReviewRefuseConfig reviewRefuseConfig, HttpServletRequest request, HttpServletResponse response){
            if(reviewRefuseConfig.getId() == null){
                throw new McCmsException("ID 不能为空！");
            }
            if(reviewRefuseConfig.getDeleted() == null){
                throw new McCmsException("deleted 不能为空！");
            }
            ReviewRefuseConfig entity = reviewRefuseConfigService.getById(reviewRefuseConfig.getId());
            if (entity == null){
                throw new McCmsException("数据 不存在！");
            }
            UserVo user = super.getUser(request, response);
            entity.setDeleted(reviewRefuseConfig.getDeleted());
            entity.setModifyUser(user.getUsername());
            entity.setModifyTime(new Date());
            return ResponseEntity.ok(reviewRefuseConfigService.updateById(entity));
        }
    }
