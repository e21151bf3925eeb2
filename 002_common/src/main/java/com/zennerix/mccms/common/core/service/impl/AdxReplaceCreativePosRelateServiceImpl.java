/*
 * Serves the creatives attached to an ad position, with their exposure and click counts for the
 * current day. list(posId) loads the non-deleted relations, the creative details from
 * IAdxReplaceCreativeService, per-relation rows from selectByPosId, and today's PV data from
 * CreativeReviewIntegration. buildVo fills the counts on the mapper rows from the PV data, and
 * doToVo then merges creative fields and those counts into one VO per relation. The remaining
 * methods read relations by creative or position, soft-delete them by position, and insert new
 * ones for a position.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zennerix.doris.facade.model.CreativeReviewResponse;
import com.zennerix.mccms.common.core.entity.AdxReplaceCreativePosRelate;
import com.zennerix.mccms.common.core.mapper.AdxReplaceCreativePosRelateMapper;
import com.zennerix.mccms.common.core.service.IAdxReplaceCreativePosRelateService;
import com.zennerix.mccms.common.core.service.IAdxReplaceCreativeService;
import com.zennerix.mccms.common.integration.creative.CreativeReviewIntegration;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativePosRelateDTO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativePosRelateVO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeVO;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdxReplaceCreativePosRelateServiceImpl extends
        BaseServiceImpl<AdxReplaceCreativePosRelateMapper, AdxReplaceCreativePosRelate>
        implements IAdxReplaceCreativePosRelateService {

    @Autowired
    private IAdxReplaceCreativeService creativeService;
    @Autowired
    private CreativeReviewIntegration creativeReviewIntegration;

    @Override
    public List<AdxReplaceCreativePosRelateVO> list(Long posId) {
        // The entity-based QueryWrapper turns the builder's set fields into equality conditions,
        // here the position and isDelete = false.
        List<AdxReplaceCreativePosRelate> relates = baseMapper
                .selectList(new QueryWrapper<>(
                        AdxReplaceCreativePosRelate.builder().positionDspPosId(posId).isDelete(false).build()));
        // With no relations the method returns early and makes none of the later creative, mapper
        // or PV calls.
        if (CollectionUtils.isEmpty(relates)) {
            return Lists.newArrayList();
        }
        List<AdxReplaceCreativeVO> creatives = creativeService
                .selectBatchInfoByIds(relates.stream().map(AdxReplaceCreativePosRelate::getCreativeId).collect(Collectors.toList()));

        // Both this query and the PV lookup use today's date in yyyy-MM-dd format.
        List<AdxReplaceCreativePosRelateVO> vos = baseMapper.selectByPosId(posId, DateFormatUtils.format(new Date(), "yyyy-MM-dd"));

        List<CreativeReviewResponse> pvs = creativeReviewIntegration.getPv(DateFormatUtils.format(new Date(), "yyyy-MM-dd"));

        // buildVo mutates vos in place, so doToVo receives rows that already carry today's counts.
        buildVo(vos, pvs);
        return doToVo(relates, creatives, vos);
    }

    /**
     * Attaches exposure and click counts to each mapper row by matching a composite key; an empty
     * list on either side leaves the rows unchanged.
     */
    private void buildVo(List<AdxReplaceCreativePosRelateVO> vos, List<CreativeReviewResponse> pvs) {
        if (CollectionUtils.isEmpty(pvs) || CollectionUtils.isEmpty(vos)) {
            return;
        }
        // The PV key is sspTagId#dspId#dspTagId#dspAppId#createId, for example "p1#7#t2#a9#55";
        // when two entries share a key the first is kept.
        Map<String, CreativeReviewResponse> collect = pvs.stream().collect(
                Collectors.toMap(pv -> String.join("#", pv.getSspTagId(), pv.getDspId(), pv.getDspTagId(), pv.getDspAppId(), pv.getCreateId()), pv -> pv,
                        (first, second) -> first)
        );

        vos.forEach(vo -> {
            // This key must line up field by field with the PV key: positionId with sspTagId,
            // dspPosid with dspTagId, dspAppid with dspAppId and creativeId with createId; a null
            // part becomes "null" on both sides.
            String key = vo.getPositionId() + "#" + vo.getDspId() + "#" + vo.getDspPosid() + "#" + vo.getDspAppid() + "#" + vo.getCreativeId();

            // A row with no PV match takes its counts from an empty CreativeReviewResponse, so it
            // gets whatever that object's getters return.
            CreativeReviewResponse pv = collect.getOrDefault(key, new CreativeReviewResponse());
            vo.setExposeNum(pv.getExpourseNum());
            vo.setClickNum(pv.getClickNum());
        });
    }

    @Override
    public List<AdxReplaceCreativePosRelate> getByCreativeId(Long id) {
        return baseMapper.selectList(new QueryWrapper<AdxReplaceCreativePosRelate>(
                AdxReplaceCreativePosRelate.builder().creativeId(id).isDelete(false).build()));
    }

    /**
     * Returns the creative ids of relations on the position that are both not deleted and open.
     */
    @Override
    public List<Long> getNormalCreativeIdByPosId(Long posId) {
        return baseMapper.selectList(new QueryWrapper<AdxReplaceCreativePosRelate>(
                AdxReplaceCreativePosRelate.builder().positionDspPosId(posId).isDelete(false).isOpen(true).build()))
                .stream().map(AdxReplaceCreativePosRelate::getCreativeId).collect(Collectors.toList());
    }

    @Override
    public void deleteBatchByPosId(List<Long> posId) {
        if (CollectionUtils.isEmpty(posId)) {
            return;
        }
        // One template entity carrying only isDelete = true is reused for every position, so the
        // delete is a soft delete done with one update per id.
        AdxReplaceCreativePosRelate relate = new AdxReplaceCreativePosRelate();
        relate.setIsDelete(true);
        for (Long tmp : posId) {
            LambdaQueryWrapper<AdxReplaceCreativePosRelate> queryWrapper = new LambdaQueryWrapper<AdxReplaceCreativePosRelate>();
            queryWrapper.eq(AdxReplaceCreativePosRelate::getPositionDspPosId, tmp);
            baseMapper.update(relate, queryWrapper);

        }
    }

    @Override
    public void saveBatch(List<AdxReplaceCreativePosRelateDTO> dtoList, Long posId) {
        // An empty list or a null posId makes this a no-op.
        if (CollectionUtils.isEmpty(dtoList) || posId == null) {
            return;
        }
        List<AdxReplaceCreativePosRelate> relates = Lists.newArrayList();
        for (AdxReplaceCreativePosRelateDTO dto : dtoList) {
            AdxReplaceCreativePosRelate relate = new AdxReplaceCreativePosRelate();
            relate.setCreativeId(dto.getCreativeId());
            // Every new relation is bound to the given posId, and its open flag is taken from the
            // DTO.
            relate.setPositionDspPosId(posId);
            relate.setIsOpen(dto.getIsOpen());
            relates.add(relate);
        }
        super.saveBatch(relates);
    }

    private List<AdxReplaceCreativePosRelateVO> doToVo(List<AdxReplaceCreativePosRelate> relates,
                                                       List<AdxReplaceCreativeVO> creatives,
                                                       List<AdxReplaceCreativePosRelateVO> numVos) {
        // Collectors.toMap is used without a merge function here, so two creatives or two data
        // rows with the same id would throw IllegalStateException.
        Map<Long, AdxReplaceCreativeVO> creativeMap = creatives.stream()
                .collect(Collectors.toMap(AdxReplaceCreativeVO::getId, creative -> creative));
        Map<Long, AdxReplaceCreativePosRelateVO> dataMap = numVos.stream()
                .collect(Collectors.toMap(AdxReplaceCreativePosRelateVO::getId, x -> x));

        List<AdxReplaceCreativePosRelateVO> vos = Lists.newArrayList();
        AdxReplaceCreativeVO creative;
        // Produces one VO per relation in relation order; a relation without a matching creative
        // keeps only the properties copied from the relation.
        for (AdxReplaceCreativePosRelate relate : relates) {
            AdxReplaceCreativePosRelateVO vo = new AdxReplaceCreativePosRelateVO();
            BeanUtils.copyProperties(relate, vo);
            creative = creativeMap.get(relate.getCreativeId());
            if (creative != null) {
                vo.setType(creative.getType());
                vo.setCreativeName(creative.getName());
                vo.setIcon(creative.getIcon());
                vo.setImage(creative.getImage());
                vo.setVideo(creative.getVideo());
            }
            // Counts are matched through the relation's own id to the rows that buildVo already
            // filled.
            AdxReplaceCreativePosRelateVO dataVo = dataMap.get(relate.getId());
            if (dataVo != null) {
                vo.setExposeNum(dataVo.getExposeNum());
                vo.setClickNum(dataVo.getClickNum());
            }

            vos.add(vo);
        }
        return vos;
    }
}
