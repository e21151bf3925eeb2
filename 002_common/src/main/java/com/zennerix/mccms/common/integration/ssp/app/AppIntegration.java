/*
 * Forwards app queries, updates and audits to the developer back-end through the AppFacadeService
 * Feign client. Each method accepts only a 200 status on the returned ResponseEntity. Any other
 * status it sees is logged with its code and turned into a neutral result: an empty page, null, or
 * false.
 */
package com.zennerix.mccms.common.integration.ssp.app;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.helper.util.PageFactory;
import com.zennerix.mcssp.facade.model.app.AppFacadeDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeVO;
import com.zennerix.mcssp.facade.model.app.AppWaitingAuditFacadeVO;
import com.zennerix.mcssp.facade.service.AppFacadeService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 应用管理
 */
@Service
@EnableFeignClients(basePackages = "com.zennerix.mcssp.facade")
public class AppIntegration {
    private static final Logger log = LoggerFactory.getLogger(AppIntegration.class);

    @Resource
    private AppFacadeService appFacadeService;

    /**
     * 分页查询应用
     */
    public IPage<AppFacadeVO> page(AppFacadeQueryDTO dto) {
        ResponseEntity<Page<AppFacadeVO>> resultModel = appFacadeService.page(dto);
        // Compares against HttpStatus.OK exactly, so other 2xx codes such as 204 also fall through
        // to the empty-page branch.
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询应用列表失败！-->{}", resultModel.getStatusCodeValue());
        return PageFactory.noData();
    }

    /**
     * 查询应用信息
     * @param id 应用主键
     */
    public AppFacadeVO get(Long id) {
        ResponseEntity<AppFacadeVO> resultModel = appFacadeService.get(id);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询应用信息失败！-->{}", resultModel.getStatusCodeValue());
        // null means the call failed, so callers must check for it before using the result.
        return null;
    }

    /**
     * 修改应用
     */
    public Boolean update(AppFacadeDTO dto) {
        ResponseEntity<Boolean> resultModel = appFacadeService.update(dto);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，修改应用失败！-->{}", resultModel.getStatusCodeValue());
        // To the caller, a failed call looks the same as an explicit false from the back-end.
        return Boolean.FALSE;
    }

    /**
     * 审核页面应用列表
     */
    public IPage<AppWaitingAuditFacadeVO> getAuditPage(String developerKeyword, String appKeyword, String mjCode, Integer status, Long developerId, Integer current, Integer size, Integer areaType) {
        // Arguments are forwarded unchanged and in this order. Any role-based mjCode substitution
        // is done by the caller, AppServiceImpl.
        ResponseEntity<Page<AppWaitingAuditFacadeVO>> resultModel = appFacadeService.getAuditPage(developerKeyword, appKeyword, mjCode, status, developerId, current, size, areaType);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询审核页面应用列表失败！-->{}", resultModel.getStatusCodeValue());
        return PageFactory.noData();
    }

    /**
     * 审核应用
     */
    public Boolean audit(Long appId, Boolean auditPass, Boolean mj, String refuseReason, String reviewRefuseIds, String modifyUser) {
        // mj is forwarded exactly as AppServiceImpl computes it: false only for users holding the
        // risk_control code.
        ResponseEntity<Boolean> resultModel = appFacadeService.audit(appId, auditPass, mj, refuseReason, reviewRefuseIds, modifyUser);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，审核应用失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }
}
