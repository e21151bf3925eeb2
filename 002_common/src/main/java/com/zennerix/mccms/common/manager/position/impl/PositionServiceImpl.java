/*
 * Serves the ad position management screens by forwarding most work to the remote position
 * integration and then filtering or adding to its results locally. Paged listings come back from
 * the integration and are joined in memory, by position ID, with extra data: backup channel status
 * from the SDK config integration for page, and DSP optimization status from the local table for
 * pageForFlow. Users in the MJ role are limited to their own positions, because their username is
 * forced into the mjCode filter. Updates record the acting username before forwarding. update also
 * rebuilds the local position-to-shield-strategy rows inside one transaction.
 */
package com.zennerix.mccms.common.manager.position.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.google.common.base.Joiner;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.PositionDspOptimization;
import com.zennerix.mccms.common.core.entity.PositionShieldStrategyRef;
import com.zennerix.mccms.common.core.service.IPositionDspOptimizationService;
import com.zennerix.mccms.common.core.service.IPositionShieldStrategyRefService;
import com.zennerix.mccms.common.helper.constant.CommonConstant;
import com.zennerix.mccms.common.helper.enums.RoleEnum;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.integration.ssp.position.PositionSdkConfigIntegration;
import com.zennerix.mccms.common.manager.position.PositionService;
import com.zennerix.mccms.common.model.position.PositionAuditDTO;
import com.zennerix.mccms.common.model.position.PositionFlowDTO;
import com.zennerix.mccms.common.model.position.PositionFlowVO;
import com.zennerix.mccms.common.model.position.PositionListVO;
import com.zennerix.mcssp.common.enums.AuditResultsEnum;
import com.zennerix.mcssp.common.enums.position.PositionSdkConfigChannelEnum;
import com.zennerix.mcssp.facade.model.position.PositionAuditFacadeVO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeQueryDTO;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 广告位管理
 */
@Service
public class PositionServiceImpl implements PositionService {

    /**
     * Remote position operations go through this: paging, lookup, update, audit and the traffic
     * switch.
     */
    @Autowired
    private PositionIntegration positionIntegration;
    @Autowired
    private PositionSdkConfigIntegration positionSdkConfigIntegration;
    /**
     * Local table linking positions to shield strategies; only update rewrites it.
     */
    @Autowired
    private IPositionShieldStrategyRefService positionShieldStrategyRefService;
    /**
     * Local DSP optimization rows, read only to fill the status column in pageForFlow.
     */
    @Autowired
    private IPositionDspOptimizationService positionDspOptimizationService;

    /**
     * Lists positions, each with its backup channel status. When the user is MJ, the caller's
     * query DTO is changed in place.
     */
    @Override
    public IPage<PositionListVO> page(final UserVo user, final PositionFacadeQueryDTO pageQueryDTO) {
        // 媒介只能查看自己开发者的广告位
        if (UserRoleUtil.isMj(user)) {
            // Replaces any mjCode the caller sent, so an MJ user cannot page another MJ's
            // positions.
            pageQueryDTO.setMjCode(user.getUsername());
        }
        IPage<PositionFacadeVO> page = positionIntegration.page(pageQueryDTO);
        // 备用渠道状态
        Map<String, Integer> backupChannelStatus = new HashMap<>();
        // An empty page skips the SDK config lookup, so no query runs with an empty ID list.
        if (!page.getRecords().isEmpty()) {
            PositionSdkConfigFacadeQueryDTO query = new PositionSdkConfigFacadeQueryDTO();
            query.setPositionIds(page.getRecords().stream().map(PositionFacadeVO::getPositionId).collect(Collectors.toList()));
            query.setChannelType(PositionSdkConfigChannelEnum.BACKUP.getCode());
            // Keyed by position ID; if several backup configs share an ID, the last one read wins.
            // Positions with no backup config get a null status below.
            positionSdkConfigIntegration.getList(query).forEach(c -> backupChannelStatus.put(c.getPositionId(), c.getStatus()));
        }
        return page.convert(position -> {
            PositionListVO vo = new PositionListVO();
            BeanUtils.copyProperties(position, vo);
            vo.setBackupChannelStatus(backupChannelStatus.get(position.getPositionId()));
            return vo;
        });
    }

    /**
     * 修改广告位，并按屏蔽策略ID(逗号分割)重建广告位与屏蔽策略的关联
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean update(final UserVo user, final PositionFacadeDTO positionDTO) {
        // The modifier is always the caller, whatever the DTO carried.
        positionDTO.setModifyUser(user.getUsername());
        Boolean result = positionIntegration.update(positionDTO);
        // Associations are rebuilt only when the remote update returns TRUE. A null
        // shieldStrategyIds leaves them untouched; an empty string deletes them all and saves
        // none.
        if (Boolean.TRUE.equals(result) && positionDTO.getShieldStrategyIds() != null) {
            // Delete first, then insert, in one transaction: if parsing an ID below throws, the
            // deletion is rolled back too.
            positionShieldStrategyRefService.remove(new QueryWrapper<PositionShieldStrategyRef>().eq("position_id", positionDTO.getPositionId()));
            Date now = new Date();
            // Example: " 12, ,15" splits into " 12", " " and "15"; the blank entry is dropped and
            // the rest are trimmed, giving rows for 12 and 15. A non-numeric entry throws
            // NumberFormatException. All rows share one creation time.
            positionShieldStrategyRefService.saveBatch(Arrays.stream(positionDTO.getShieldStrategyIds().split(","))
                    .filter(StringUtils::isNotBlank).map(id -> new PositionShieldStrategyRef().setPositionId(positionDTO.getPositionId())
                            .setShieldStrategyId(Long.valueOf(id.trim())).setCreateUser(user.getUsername()).setCreateTime(now))
                    .collect(Collectors.toList()));
        }
        return result;
    }

    /**
     * Records the caller as modifier, then forwards the parallel SDK config change; no local rows
     * are touched.
     */
    @Override
    public Boolean updateParallelSdkConfig(final UserVo user, final PositionFacadeDTO positionDTO) {
        positionDTO.setModifyUser(user.getUsername());
        return positionIntegration.updateParallelSdkConfig(positionDTO);
    }

    @Override
    public IPage<PositionAuditFacadeVO> getAuditPage(final UserVo user, final String developerKeyword, final String appKeyword,
                                                     final String positionKeyword, final Integer status, final Long developerId,
                                                     final String mjCode, final Integer current, final Integer size, final Integer areaType) {
        // MJ users are always filtered by their own username. For other roles the mjCode argument
        // passes through, even when it is null.
        return positionIntegration.getAuditPage(developerKeyword, appKeyword, positionKeyword, status, developerId,
                UserRoleUtil.isMj(user) ? user.getUsername() : mjCode, current, size, areaType);
    }

    /**
     * 批量审核，审核了至少一个待审核的广告位时为true
     */
    @Override
    public Boolean batchAudit(final UserVo user, final PositionAuditDTO positionAuditDTO) {
        // True for any user without the risk-control role code, including a user whose role codes
        // are null.
        boolean mj = user.getRoleCodes() == null || !user.getRoleCodes().contains(RoleEnum.RISK_CONTROL.getCode());
        // The IDs are joined into one comma string, so [3, 7] becomes "3,7". The pass flag is true
        // only when state equals the PASS status.
        List<Long> audited = positionIntegration.batchAudit(Joiner.on(",").join(positionAuditDTO.getIds()),
                AuditResultsEnum.PASS.getStatus().equals(positionAuditDTO.getState()), mj, positionAuditDTO.getRefuseReason(),
                positionAuditDTO.getReviewRefuseIds(), user.getUsername());
        return !audited.isEmpty();
    }

    /** 平台流量开关分页：按条件分页查询广告位 */
    @Override
    public IPage<PositionFlowVO> pageForFlow(final Page page, final PositionFlowDTO positionFlowDTO) {
        // Copies same-named filter fields into the facade query, then sets paging from the Page
        // argument.
        PositionFacadeQueryDTO query = new PositionFacadeQueryDTO();
        BeanUtils.copyProperties(positionFlowDTO, query);
        query.setCurrent(page.getCurrent());
        query.setSize(page.getSize());
        IPage<PositionFlowVO> result = positionIntegration.page(query).convert(position -> {
            PositionFlowVO vo = new PositionFlowVO();
            BeanUtils.copyProperties(position, vo);
            return vo;
        });
        // Indexed by position ID so each optimization row can be written back into its VO. For a
        // duplicate ID the first VO is kept, and only that one receives the status.
        Map<String, PositionFlowVO> flowMap = result.getRecords().stream()
                .collect(Collectors.toMap(PositionFlowVO::getPositionId, Function.identity(), (v1, v2) -> v1));
        // A page with no rows skips the IN query, which would otherwise run on an empty set.
        if (!flowMap.isEmpty()) {
            // Rows are fetched only for IDs on this page, so each lookup finds a VO. If one
            // position has several rows, the last status read stays.
            positionDspOptimizationService.list(new QueryWrapper<PositionDspOptimization>().in("position_id", flowMap.keySet()))
                    .forEach(optimization -> flowMap.get(optimization.getPositionId()).setPositionDspOptimizationStatus(optimization.getStatus()));
        }
        return result;
    }

    /** 平台流量开关：开启/关闭广告位的流量 */
    @Override
    public boolean updateFlow(final String id, final Integer type, final String value) {
        // The boolean is true only when type equals CommonConstant.ClosedFlag.CLOSED_YES; any
        // other type, null included, passes false.
        return positionIntegration.positionSwitch(id, CommonConstant.ClosedFlag.CLOSED_YES.equals(type), value);
    }

    @Override
    public BigDecimal getBasePrice(final String positionId) {
        PositionFacadeVO position = positionIntegration.findByPositionId(positionId);
        // Returns null, without throwing, when no position has that ID.
        return position == null ? null : position.getBasePrice();
    }

    @Override
    public List<PositionFacadeVO> listForSceneDsp(final String positionId, final Integer positionScene, final Integer informationFlowTemplate) {
        PositionFacadeQueryDTO query = new PositionFacadeQueryDTO();
        // The position ID goes in as the keyword filter, and getAllList returns the matches
        // without paging.
        query.setPositionKeyword(positionId);
        query.setPositionScene(positionScene);
        query.setInformationFlowTemplate(informationFlowTemplate);
        return positionIntegration.getAllList(query);
    }

    /** 同步海外广告位：无调用方 */
    @Override
    public Boolean syncHaiWaiPositionId(final List<String> positionIds) {
        throw new UnsupportedOperationException("syncHaiWaiPositionId");
    }
}
