/*
 * Wraps the remote position facade so admin code can look up, page, update, audit, switch, create
 * and sync ad positions. Every remote method makes one facade call and returns the body unchanged
 * on 200 OK. On any other status it logs the numeric status and falls back to an empty list, a
 * no-data page, FALSE or null, depending on the method. getAllList reuses page with paging fields
 * overwritten. The two batch lookups join their id lists into one comma-separated string before
 * calling.
 */
package com.zennerix.mccms.common.integration.ssp.position;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.helper.util.PageFactory;
import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.mcssp.facade.model.position.PositionAuditFacadeVO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;
import com.zennerix.mcssp.facade.service.PositionFacadeService;
import com.google.common.base.Joiner;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
@EnableFeignClients(value = "com.zennerix.mcssp.facade")
public class PositionIntegration {
    private static final Logger log = LoggerFactory.getLogger(PositionIntegration.class);

    /**
     * Facade client behind every remote call here, resolved through the Feign client scan declared
     * on the class.
     */
    @Resource
    private PositionFacadeService positionFacadeService;

    public List<IDAndNameVO> list(String keyword) {
        ResponseEntity<List<IDAndNameVO>> resultModel = positionFacadeService.list(keyword);
        // Exact match on OK: other 2xx statuses also fall back to the empty list.
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询开发者列表失败！-->{}", resultModel.getStatusCodeValue());
        // Collections.emptyList() is immutable, so callers that add to the result get
        // UnsupportedOperationException on the failure path.
        return Collections.emptyList();
    }

    public IPage<PositionFacadeVO> page(PositionFacadeQueryDTO dto) {
        ResponseEntity<Page<PositionFacadeVO>> resultModel = positionFacadeService.page(dto);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询广告位列表失败！-->{}", resultModel.getStatusCodeValue());
        return PageFactory.noData();
    }

    /**
     * Returns null on failure, so callers must tell "not found" from "remote error" only by the
     * log.
     */
    public PositionFacadeVO get(Long id) {
        ResponseEntity<PositionFacadeVO> resultModel = positionFacadeService.get(id);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询开发者信息失败！-->{}", resultModel.getStatusCodeValue());
        return null;
    }

    /**
     * Returns FALSE on a non-OK status, the same value a remote refusal could return.
     */
    public Boolean update(PositionFacadeDTO dto) {
        ResponseEntity<Boolean> resultModel = positionFacadeService.update(dto);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，修改开发者信息失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }

    /**
     * Same status handling as update, sent to a separate facade endpoint.
     */
    public Boolean updateParallelSdkConfig(PositionFacadeDTO dto) {
        ResponseEntity<Boolean> resultModel = positionFacadeService.updateParallelSdkConfig(dto);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，修改开发者信息失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }

    /**
     * Overwrites the caller's dto, setting current to 1 and size to -1, and these values stay on
     * the dto after return; pass a copy if the caller reuses it for paged queries.
     */
    public List<PositionFacadeVO> getAllList(PositionFacadeQueryDTO dto) {
        dto.setCurrent(1L);
        dto.setSize(-1L);
        // Delegates to page, so a remote failure yields the records of PageFactory.noData()
        // instead of an exception.
        return this.page(dto).getRecords();
    }

    public PositionFacadeVO findByPositionId(String positionId) {
        ResponseEntity<PositionFacadeVO> resultModel = positionFacadeService.findByPositionId(positionId);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，根据positionId查询广告位失败！-->{}", resultModel.getStatusCodeValue());
        return null;
    }

    public PositionFacadeVO findAllInfoByPositionId(String positionId) {
        ResponseEntity<PositionFacadeVO> resultModel = positionFacadeService.findAllInfoByPositionId(positionId);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，根据positionId查询广告位失败！-->{}", resultModel.getStatusCodeValue());
        return null;
    }

    /**
     * A null or empty input returns at once without any remote call.
     */
    public List<PositionFacadeVO> findListByPositionIds(List<String> positionIds) {
        if (CollectionUtils.isEmpty(positionIds)) {
            return Collections.emptyList();
        }
        // Nulls are dropped before joining: ["a", null, "b"] becomes "a,b", which is what the
        // facade receives.
        String positionIdsStr = Joiner.on(",").skipNulls().join(positionIds);
        ResponseEntity<List<PositionFacadeVO>> resultModel = positionFacadeService.findListByPositionIds(positionIdsStr);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，根据positionIds集合批量查询广告位失败！-->{}", resultModel.getStatusCodeValue());
        return Collections.emptyList();
    }

    /**
     * Same pattern for primary keys: [3, null, 7] is sent as "3,7"; a null or empty list returns
     * the immutable empty list without calling out.
     */
    public List<PositionFacadeVO> findByIds(List<Long> positionIds) {
        if (CollectionUtils.isEmpty(positionIds)) {
            return Collections.emptyList();
        }
        String idsStr = Joiner.on(",").skipNulls().join(positionIds);
        ResponseEntity<List<PositionFacadeVO>> resultModel = positionFacadeService.findByIds(idsStr);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，根据主键集合查询广告位失败！-->{}", resultModel.getStatusCodeValue());
        return Collections.emptyList();
    }

    /**
     * Sends the whole query dto and returns only position id strings, with the empty list on a
     * non-OK status.
     */
    public List<String> getAllPositionIds(PositionFacadeQueryDTO dto) {
        ResponseEntity<List<String>> resultModel = positionFacadeService.getAllPositionIds(dto);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，条件获取所有的广告位ID失败！-->{}", resultModel.getStatusCodeValue());
        return Collections.emptyList();
    }

    /**
     * Forwards every filter and paging argument in the same order; on a non-OK status returns
     * PageFactory.noData().
     */
    public IPage<PositionAuditFacadeVO> getAuditPage(String developerKeyword,
                                               String appKeyword,
                                               String positionKeyword,
                                               Integer status,
                                               Long developerId,
                                               String mjCode,
                                               Integer current,
                                               Integer size,
                                               Integer areaType) {
        ResponseEntity<Page<PositionAuditFacadeVO>> resultModel = positionFacadeService.getAuditPage(developerKeyword, appKeyword, positionKeyword, status, developerId, mjCode, current, size, areaType);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，查询审核页面广告位列表失败！-->{}", resultModel.getStatusCodeValue());
        return PageFactory.noData();
    }

    /**
     * idsStr is forwarded unchanged, so callers must build the comma-separated form themselves.
     * The result holds the ids the facade returns; on failure it is the shared immutable
     * Collections.EMPTY_LIST.
     */
    public List<Long> batchAudit(String idsStr, Boolean auditPass, Boolean mj, String refuseReason, String reviewRefuseIds, String modifyUser) {
        ResponseEntity<List<Long>> resultModel = positionFacadeService.batchAudit(idsStr, auditPass, mj, refuseReason, reviewRefuseIds, modifyUser);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，批量审核广告位失败！-->{}", resultModel.getStatusCodeValue());
        return Collections.EMPTY_LIST;
    }

    /**
     * closedFlag and modifyUser go straight to the facade; a non-OK status gives FALSE.
     */
    public Boolean positionSwitch(String positionId, Boolean closedFlag, String modifyUser) {
        ResponseEntity<Boolean> resultModel = positionFacadeService.positionSwitch(positionId, closedFlag, modifyUser);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，开启/关闭广告位失败！-->{}", resultModel.getStatusCodeValue());
        return Boolean.FALSE;
    }

    /**
     * 创建激励视频广告位
     */
    @Deprecated
    public Long addInspireVideoPosition(Long appId) {
        // Returns the id created by the facade, or null on a non-OK status.
        ResponseEntity<Long> resultModel = positionFacadeService.addInspireVideoPosition(appId);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，创建激励视频广告位失败！-->{}", resultModel.getStatusCodeValue());
        return null;
    }

    /**
     * Returns null, not an empty list, on a non-OK status, unlike the lookup methods, so callers
     * must check for null before iterating.
     */
    public List<Long> addPosition(Long appId) {
        ResponseEntity<List<Long>> resultModel = positionFacadeService.addPosition(appId);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，创建广告位失败！-->{}", resultModel.getStatusCodeValue());
        return null;
    }

    /**
     * 同步广告位到互动开发者平台
     */
    public Boolean syncPositionToInteract(String positionIdsStr) {
        // Fails with null rather than FALSE, so a caller that unboxes the result into a boolean
        // gets a NullPointerException on the failure path.
        ResponseEntity<Boolean> resultModel = positionFacadeService.syncPositionToInteract(positionIdsStr);
        if (HttpStatus.OK.equals(resultModel.getStatusCode())) {
            return resultModel.getBody();
        }
        log.error("开发者后台异常，同步广告位到互动开发者平台失败！-->{}", resultModel.getStatusCodeValue());
        return null;
    }
}
