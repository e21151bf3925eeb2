/*
 * Turns DeveloperFacadeService calls into plain return values; these calls list, look up and edit
 * developers, assign an mjCode and simulate a login. Each method forwards its arguments unchanged
 * and treats only HTTP 200 as success, then returns the body, which may itself be null. On any
 * other status it logs the numeric code and returns a fallback: an empty list, an empty Page,
 * null, or Boolean.FALSE. The query-based list reuses page with a fixed first page and size -1, so
 * it shares page's fallback.
 */
package com.zennerix.mccms.common.integration.ssp.developer;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeUpdateBaseDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;
import com.zennerix.mcssp.facade.service.DeveloperFacadeService;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 开发者管理
 */
@Service
@EnableFeignClients(basePackages = "com.zennerix.mcssp.facade")
public class DeveloperIntegration {
    private static final Logger log = LoggerFactory.getLogger(DeveloperIntegration.class);
    private static final String ERROR_MSG = "调用app服务查询媒体信息失败";

    @Resource
    private DeveloperFacadeService developerFacadeService;


    /**
     * 查询开发者列表
     * @param keyword  id:姓名
     * @return 开发者列表
     */
    public List<IDAndNameVO> list(String keyword) {
        ResponseEntity<List<IDAndNameVO>> resultModel = developerFacadeService.list(keyword);

        // HttpStatus.OK.equals matches 200 only, so a 201 or 204 reply also falls through to the
        // error branch.
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询开发者列表失败！-->{}", resultModel.getStatusCodeValue());
        // An empty list rather than null lets callers iterate without a null check. It also cannot
        // be told apart from a result that is genuinely empty.
        return Collections.emptyList();
    }

    /**
     * 分页查询开发者
     * @param dto 查询参数
     * @return 开发者列表
     */
    public IPage<DeveloperFacadeVO> page(DeveloperFacadeQueryDTO dto){
        ResponseEntity<Page<DeveloperFacadeVO>> resultModel = developerFacadeService.page(dto);
        if(HttpStatus.OK.equals(resultModel.getStatusCode())){
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询开发者列表失败！-->{}", resultModel.getStatusCodeValue());
        // On failure a new Page with no records is returned, and the list method below relies on
        // this so that getRecords yields an empty list.
        return new Page<>();
    }

    /**
     * 查询开发者信息
     * @param id 开发者id
     */
    public DeveloperFacadeVO get(Long id) {
        ResponseEntity<DeveloperFacadeVO> resultModel = developerFacadeService.get(id);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询开发者信息失败！-->{}", resultModel.getStatusCodeValue());
        // Null here means the call did not return 200, so callers must null-check the result
        // before reading its fields.
        return null;
    }

    /**
     * 根据id修改开发者
     */
    public Boolean update(DeveloperFacadeDTO dto){
        ResponseEntity<Boolean> resultModel = developerFacadeService.update(dto);
        if(HttpStatus.OK.equals(resultModel.getStatusCode())){
            return resultModel.getBody();
        }
        log.error("开发者后台异常，修改开发者失败！-->{}", resultModel.getStatusCodeValue());
        // FALSE is returned on failure, and callers cannot tell this apart from the remote service
        // itself answering false.
        return Boolean.FALSE;
    }

    /**
     * 根据开发者id，修改开发者基础信息
     */
    public Boolean updateBaseInfo(DeveloperFacadeUpdateBaseDTO dto){
        ResponseEntity<Boolean> resultModel = developerFacadeService.updateBaseInfo(dto);
        if(HttpStatus.OK.equals(resultModel.getStatusCode())){
            return resultModel.getBody();
        }
        log.error("开发者后台异常，修改开发者基础信息失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }

    /**
     * 查询开发者列表
     * @param dto 查询条件,默认全部
     * @return 开发者列表
     */
    public List<DeveloperFacadeVO> list(DeveloperFacadeQueryDTO dto){
        // This changes the caller's dto in place: current becomes 1 and size becomes -1, and both
        // values stay set after the call. For example, a dto with current 3 and size 20 is sent as
        // current 1, size -1.
        dto.setCurrent(1L);
        dto.setSize(-1L);
        return page(dto).getRecords();
    }

    /**
     * 绑定媒介
     * @param developerId 开发者id
     * @param mjCode 媒介code
     * @param modifyUser 修改人
     * @return 是否成功
     */
    public Boolean setMj(Long developerId,String mjCode,String modifyUser){
        ResponseEntity<Boolean> resultModel = developerFacadeService.setMj(developerId,mjCode,modifyUser);
        if(HttpStatus.OK.equals(resultModel.getStatusCode())){
            return resultModel.getBody();
        }
        log.error("开发者后台异常，给开发者设置媒介失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }

    /**
     * 更新开发者相关标签媒介bd
     * @param developerId 开发者ID
     * @param mjCode 媒介code
     * @param bdCode BD code
     * @param tags 标签
     * @param modifyUser 修改人
     */
    public Boolean updateBasic(Long developerId,String mjCode, String bdCode, String tags, String modifyUser){
        ResponseEntity<Boolean> resultModel = developerFacadeService.updateBasic(developerId,mjCode,bdCode,tags,modifyUser);
        if(HttpStatus.OK.equals(resultModel.getStatusCode())){
            return resultModel.getBody();
        }
        log.error("开发者后台异常，给开发者设置标签.媒介.BD失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }

    /**
     * 模拟登录
     */
    public String simulationLogin(Long developerId){
        ResponseEntity<String> resultModel = developerFacadeService.simulationLogin(developerId);
        if(HttpStatus.OK.equals(resultModel.getStatusCode())){
            return resultModel.getBody();
        }
        log.error("开发者后台异常，模拟开发者登录失败！-->{}", resultModel.getStatusCodeValue());
        // Null is returned when the reply is not 200. A 200 reply with an empty body also yields
        // null, so the caller sees both cases the same way.
        return null;
    }

}
