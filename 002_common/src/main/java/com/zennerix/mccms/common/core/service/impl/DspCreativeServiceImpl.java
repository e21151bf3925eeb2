/*
 * Stores creatives pushed by DSPs and tracks their review. A new creative is saved as WAIT unless
 * the same DSP already has that creative ID. An update sends a creative back to WAIT and clears
 * its failure reason and audit time. Reviewers set the result through updateAuditStatus, and DSPs
 * read it through queryReviewStatus, which maps internal statuses onto three external codes;
 * lookups by creative ID go through listByCrtids.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.DspCreative;
import com.zennerix.mccms.common.core.mapper.DspCreativeMapper;
import com.zennerix.mccms.common.core.service.IDspCreativeService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.dsp.DspCreativeQueryDTO;
import com.zennerix.mccms.facade.enums.DspCreativeEnum;
import com.zennerix.mccms.facade.model.adx.CreativeFacadeVO;
import com.zennerix.mccms.facade.model.adx.CreativeReviewFacadeVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * dsp创意服务实现：dsp推送的创意经审核后才能投放
 */
@Service
public class DspCreativeServiceImpl extends ServiceImpl<DspCreativeMapper, DspCreative> implements IDspCreativeService {

    /**
     * 对外的审核结果：0审核中；1审核通过；2审核不通过
     */
    private static final int REVIEWING = 0;
    private static final int REVIEW_PASS = 1;
    private static final int REVIEW_REFUSE = 2;

    @Override
    public Page<DspCreative> pageByAudit(Page page, DspCreativeQueryDTO dspCreativeQueryDTO) {
        return getBaseMapper().pageByAudit(page, dspCreativeQueryDTO);
    }

    /**
     * 保存新创意（待审核），已有的创意不重复保存
     *
     * @return 保存了的dsp创意id
     */
    @Override
    public List<String> batchSave(List<DspCreative> dspCreatives) {
        List<String> saved = new ArrayList<>();
        Date now = new Date();
        for (DspCreative creative : dspCreatives) {
            // The duplicate check runs per item, after earlier items are saved. If the list holds
            // the same DSP ID and creative ID twice, only the first is inserted and returned.
            if (Objects.nonNull(findOne(creative.getDspId(), creative.getDspCrtid()))) {
                continue;
            }
            // Any incoming audit status is overwritten, so every new creative starts as WAIT with
            // equal create and modify times.
            creative.setAuditStatus(DspCreativeEnum.AuditStatus.WAIT.getId()).setCreateTime(now).setModifyTime(now);
            save(creative);
            saved.add(creative.getDspCrtid());
        }
        return saved;
    }

    /**
     * 修改创意，修改后重新待审核
     *
     * @return 修改了的dsp创意id
     */
    @Override
    public List<String> batchUpdate(List<DspCreative> dspCreatives) {
        List<String> updated = new ArrayList<>();
        for (DspCreative creative : dspCreatives) {
            creative.setAuditStatus(DspCreativeEnum.AuditStatus.WAIT.getId()).setModifyTime(new Date());
            // Rows are matched by DSP ID plus DSP creative ID, not by primary key. fail_reason and
            // audit time are set to null explicitly, because null entity fields are not written by
            // default.
            UpdateWrapper<DspCreative> wrapper = new UpdateWrapper<DspCreative>()
                    .eq(DspCreative.DSP_ID, creative.getDspId()).eq(DspCreative.DSP_CRTID, creative.getDspCrtid())
                    .set("fail_reason", null).set(DspCreative.AUDIT_TIME, null);
            // update returns true only when a row matched, so creative IDs unknown for that DSP
            // are left out of the returned list.
            if (update(creative, wrapper)) {
                updated.add(creative.getDspCrtid());
            }
        }
        return updated;
    }

    @Override
    public List<CreativeFacadeVO> queryCreativeByIds(List<String> creativeIdList, Long dspId) {
        return listByCrtids(creativeIdList, dspId).stream().map(creative -> {
            CreativeFacadeVO vo = new CreativeFacadeVO();
            BeanUtils.copyProperties(creative, vo);
            return vo;
        }).collect(Collectors.toList());
    }

    @Override
    public List<CreativeReviewFacadeVO> queryReviewStatus(List<String> creativeIds, Long dspId) {
        return listByCrtids(creativeIds, dspId).stream().map(creative -> {
            CreativeReviewFacadeVO vo = new CreativeReviewFacadeVO();
            vo.setDspCrtid(creative.getDspCrtid());
            vo.setFailReason(creative.getFailReason());
            // Example: PASS gives 1, REFUSE gives 2, and WAIT, null or any other internal status
            // gives 0.
            if (Objects.equals(creative.getAuditStatus(), DspCreativeEnum.AuditStatus.PASS.getId())) {
                vo.setAuditStatus(REVIEW_PASS);
            } else if (Objects.equals(creative.getAuditStatus(), DspCreativeEnum.AuditStatus.REFUSE.getId())) {
                vo.setAuditStatus(REVIEW_REFUSE);
            } else {
                vo.setAuditStatus(REVIEWING);
            }
            return vo;
        }).collect(Collectors.toList());
    }

    @Override
    public Boolean updateAuditStatus(DspCreative creative) {
        boolean refuse = Objects.equals(creative.getAuditStatus(), DspCreativeEnum.AuditStatus.REFUSE.getId());
        if (!refuse && !Objects.equals(creative.getAuditStatus(), DspCreativeEnum.AuditStatus.PASS.getId())
                && !Objects.equals(creative.getAuditStatus(), DspCreativeEnum.AuditStatus.WAIT.getId())) {
            throw new McCmsException("审核状态只能是通过或不通过！");
        }
        // A refusal must carry a non-blank reason; for other statuses, any supplied reason is
        // discarded below.
        if (refuse && StringUtils.isBlank(creative.getFailReason())) {
            throw new McCmsException("审核不通过原因不能为空！");
        }
        // Checks existence before writing, so an unknown ID raises an error instead of silently
        // updating nothing.
        if (Objects.isNull(creative.getId()) || Objects.isNull(getById(creative.getId()))) {
            throw new McCmsException("创意不存在！");
        }
        Date now = new Date();
        // A fresh entity is used so that only status, times and remark are written; the stored
        // creative's other columns stay as they are.
        DspCreative audited = new DspCreative().setAuditStatus(creative.getAuditStatus())
                .setAuditTime(now).setModifyTime(now).setRemark(creative.getRemark());
        // fail_reason is set through the wrapper so that it can be cleared to null when the result
        // is not a refusal.
        return update(audited, new UpdateWrapper<DspCreative>().eq(DspCreative.ID, creative.getId())
                .set("fail_reason", refuse ? creative.getFailReason() : null));
    }

    private DspCreative findOne(Long dspId, String dspCrtid) {
        return getOne(new QueryWrapper<DspCreative>().eq(DspCreative.DSP_ID, dspId).eq(DspCreative.DSP_CRTID, dspCrtid), false);
    }

    private List<DspCreative> listByCrtids(List<String> dspCrtids, Long dspId) {
        // A null or empty ID list returns an empty list without a query, which also avoids an
        // empty IN clause.
        if (dspCrtids == null || dspCrtids.isEmpty()) {
            return Collections.emptyList();
        }
        return list(new QueryWrapper<DspCreative>().eq(DspCreative.DSP_ID, dspId).in(DspCreative.DSP_CRTID, dspCrtids));
    }
}
