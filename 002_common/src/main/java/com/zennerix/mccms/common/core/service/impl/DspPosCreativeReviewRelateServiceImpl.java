/*
 * Stores links between a DSP position record and creative reviews, and builds the list view of
 * those links with today's exposure, click and click-rate figures. saveCreativeReviewRelate turns
 * the incoming DTOs into relation rows for one dspPosId and positionId and batch-inserts them.
 * findList loads the relation rows for a dspPosId and fetches their creative reviews by id. It
 * then loads per-relation view objects from the mapper for today's date, fills their counts from
 * the integration's pv data, and merges everything into fresh view objects. buildVos must run
 * before convertToVo, because convertToVo reads the counts that buildVos writes into the shared
 * vos list.
 */
package com.zennerix.mccms.common.core.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.zennerix.doris.facade.model.CreativeReviewResponse;
import com.zennerix.mccms.common.core.entity.CreativeReview;
import com.zennerix.mccms.common.core.entity.DspPosCreativeReviewRelate;
import com.zennerix.mccms.common.core.mapper.DspPosCreativeReviewRelateMapper;
import com.zennerix.mccms.common.core.service.ICreativeReviewService;
import com.zennerix.mccms.common.core.service.IDspPosCreativeReviewRelateService;
import com.zennerix.mccms.common.integration.creative.CreativeReviewIntegration;
import com.zennerix.mccms.common.model.creative.CreativeReviewPosRelateVO;
import com.zennerix.mccms.common.model.creative.DspPosCreativeReviewRelateDTO;
import com.zennerix.mccms.facade.enums.CreativeReviewEnum;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DspPosCreativeReviewRelateServiceImpl
        extends BaseServiceImpl<DspPosCreativeReviewRelateMapper, DspPosCreativeReviewRelate>
        implements IDspPosCreativeReviewRelateService {

    @Autowired
    private ICreativeReviewService creativeReviewService;

    @Autowired
    private CreativeReviewIntegration creativeReviewIntegration;

    @Override
    public void saveCreativeReviewRelate(List<DspPosCreativeReviewRelateDTO> list, Long dspPosId, String positionId) {
        // Any missing input ends the call silently, with nothing saved and no error.
        if (CollectionUtil.isEmpty(list) || dspPosId == null || StringUtils.isEmpty(positionId)) {
            return;
        }
        // Each DTO yields exactly one row, and nothing here filters repeated creativeReviewIds, so
        // a repeated id in the list produces repeated rows.
        List<DspPosCreativeReviewRelate> insertEntity = new ArrayList<>(list.size());
        for (DspPosCreativeReviewRelateDTO dto : list) {
            DspPosCreativeReviewRelate entity = new DspPosCreativeReviewRelate();
            entity.setDspPosId(dspPosId);
            entity.setPositionId(positionId);
            entity.setCreativeReviewId(dto.getCreativeReviewId());
            entity.setIsOpen(dto.getIsOpen());
            insertEntity.add(entity);
        }
        // saveBatch is the batch insert inherited from the base service; all rows share the same
        // dspPosId and positionId.
        saveBatch(insertEntity);
    }

    @Override
    public List<CreativeReviewPosRelateVO> findList(Long id) {
        // The wrapper serves only as a query condition here, selecting rows whose dspPosId equals
        // id.
        LambdaUpdateWrapper<DspPosCreativeReviewRelate> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(DspPosCreativeReviewRelate::getDspPosId, id);
        List<DspPosCreativeReviewRelate> reviewRelates = baseMapper.selectList(wrapper);
        //查不到数据，返回空列表
        if (CollectionUtils.isEmpty(reviewRelates)) {
            return Lists.newArrayList();
        }
        // Relation rows whose creative review no longer exists get no entry here; convertToVo then
        // falls back to an empty CreativeReview for them.
        List<CreativeReview> creativeReviews = creativeReviewService.selectBatchIds(reviewRelates.stream()
                .map(DspPosCreativeReviewRelate::getCreativeReviewId)
                .collect(Collectors.toList()));

        // The mapper query and getPv both use today's date as yyyy-MM-dd, so the view rows and the
        // pv figures describe the same day.
        List<CreativeReviewPosRelateVO> vos = baseMapper.selectByPosId(id, DateFormatUtils.format(new Date(),"yyyy-MM-dd"));
        //getPv
        List<CreativeReviewResponse> pvs = creativeReviewIntegration.getPv(DateFormatUtils.format(new Date(),"yyyy-MM-dd"));
        // buildVos mutates the vos list in place; convertToVo then reads the exposure and click
        // counts it set.
        this.buildVos(vos,pvs);
        return this.convertToVo(reviewRelates,creativeReviews,vos);

    }

    /**
     * Copies exposure and click counts from pvs onto each view row by matching a five-part key; if
     * either list is empty the rows keep whatever counts the mapper gave them.
     */
    private void buildVos(List<CreativeReviewPosRelateVO> vos , List<CreativeReviewResponse> pvs){
        if (CollectionUtil.isEmpty(vos) || CollectionUtil.isEmpty(pvs)){
            return;
        }
        // Key order is sspTagId#dspId#dspTagId#dspAppId#createId; when two pv entries share a key
        // the first one is kept.
        Map<String, CreativeReviewResponse> collect = pvs.stream()
                .collect(Collectors.toMap((pv) ->
                        (String.join("#", pv.getSspTagId(), pv.getDspId(), pv.getDspTagId(), pv.getDspAppId(), pv.getCreateId())
                        ), pv -> pv, (first, second) -> first));
        vos.forEach(vo -> {
            // The key must mirror the pv key field by field: e.g. positionId "p1", dspId 5,
            // dspPosid "t9", dspAppid "a2", creativeReviewId "c7" gives "p1#5#t9#a2#c7".
            String key = vo.getPositionId() + "#" + vo.getDspId() + "#" + vo.getDspPosid()
                    + "#" + vo.getDspAppid() + "#" + vo.getCreativeReviewId();
            // With no matching pv entry, the counts take whatever a freshly built
            // CreativeReviewResponse returns.
            CreativeReviewResponse pv = collect.getOrDefault(key,new CreativeReviewResponse());
            vo.setExposeNum(pv.getExpourseNum());
            vo.setClickNum(pv.getClickNum());
        });
    }


    /**
     * Builds one output row per relation row, taking name and URL from the creative review and
     * counts from the view row with the same id.
     */
    private List<CreativeReviewPosRelateVO> convertToVo(List<DspPosCreativeReviewRelate> reviewRelates,List<CreativeReview> creativeReviews
            , List<CreativeReviewPosRelateVO> vos) {
        ArrayList<CreativeReviewPosRelateVO> returnVos = new ArrayList<>();

        //创意id创意内容
        Map<String,CreativeReview> creativeReviewMap = creativeReviews.stream()
                .collect(Collectors.toMap(CreativeReview::getId, Function.identity()));

        // Matched to relation rows by id; a repeated id among vos would make toMap throw an
        // IllegalStateException.
        Map<Long,CreativeReviewPosRelateVO> relateVoMap = vos.stream()
                .collect(Collectors.toMap(CreativeReviewPosRelateVO::getId,Function.identity()));
        for (DspPosCreativeReviewRelate reviewRelate : reviewRelates) {
            CreativeReviewPosRelateVO creativeReviewPosRelateVO = new CreativeReviewPosRelateVO();
            creativeReviewPosRelateVO.setId(reviewRelate.getId());
            creativeReviewPosRelateVO.setCreativeReviewId(reviewRelate.getCreativeReviewId());
            //是否公开
            creativeReviewPosRelateVO.setIsOpen(reviewRelate.getIsOpen());
            // A missing creative review gives an empty CreativeReview, so name and URL come from
            // its unset fields.
            CreativeReview creativeReview = creativeReviewMap.getOrDefault(reviewRelate.getCreativeReviewId(), new CreativeReview());
            creativeReviewPosRelateVO.setName(creativeReview.getTitle());
            //如果是视频，前端展示视频URL
            if (CreativeReviewEnum.Type.VIDEO.getCode().equals(creativeReview.getType())) {
                creativeReviewPosRelateVO.setUrl(creativeReview.getVideoUrl());
            } else {
                //否则展示图片URL
                creativeReviewPosRelateVO.setUrl(creativeReview.getImgUrl());
            }

            // A relation row with no view row gets null counts, which the click-rate branch below
            // turns into "0%".
            CreativeReviewPosRelateVO relateVo = relateVoMap.getOrDefault(reviewRelate.getId(), new CreativeReviewPosRelateVO());

            Integer exposeNum = relateVo.getExposeNum();
            //点击数
            Integer clickNum = relateVo.getClickNum();
            creativeReviewPosRelateVO.setClickNum(clickNum);
            creativeReviewPosRelateVO.setExposeNum(exposeNum);

            // Click rate is clicks × 100 / exposures, rounded half-up to 2 decimals, with null
            // clicks treated as 0: 3 clicks over 200 exposures gives "1.50%"; zero or null
            // exposures give "0%".
            if (exposeNum != null && exposeNum != 0) {
                creativeReviewPosRelateVO.setClickRate((new BigDecimal(Optional.ofNullable(clickNum).orElse(0)).multiply(new BigDecimal(100))
                        .divide(new BigDecimal(exposeNum), 2, RoundingMode.HALF_UP) + "%"));
            } else {
                creativeReviewPosRelateVO.setClickRate("0%");
            }
            returnVos.add(creativeReviewPosRelateVO);
        }
        return returnVos;
    }
}
