/*
 * Serves two read-only lookups of review refusal configuration rows as REST endpoints and returns
 * them as view objects. Both methods query through the MyBatis-Plus base service or mapper for
 * ReviewRefuseConfig. Each then runs the same conversion loop, copying every entity's same-named
 * properties into a new ReviewRefuseConfigFacadeVO. No state is kept between calls, and an empty
 * result comes back as an empty list with HTTP 200 rather than null.
 */
package com.zennerix.mccms.facade;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.ReviewRefuseConfig;
import com.zennerix.mccms.common.core.mapper.ReviewRefuseConfigMapper;
import com.zennerix.mccms.facade.model.reviewrefuseconfig.ReviewRefuseConfigFacadeDTO;
import com.zennerix.mccms.facade.model.reviewrefuseconfig.ReviewRefuseConfigFacadeVO;
import com.zennerix.mccms.facade.service.IReviewRefuseConfigFacadeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
public class ReviewRefuseConfigFacadeServiceImpl extends ServiceImpl<ReviewRefuseConfigMapper, ReviewRefuseConfig> implements IReviewRefuseConfigFacadeService {
    @Override
    public ResponseEntity<List<ReviewRefuseConfigFacadeVO>> list(@RequestBody ReviewRefuseConfigFacadeDTO dto) {
        // Each filter is added only when its DTO field is non-null, so a DTO with both sector and
        // deleted null selects every row. Setting both ANDs them, for example sector 2 and deleted
        // 0.
        QueryWrapper<ReviewRefuseConfig> queryWrapper = new QueryWrapper<>();
        if (dto.getSector() != null) {
            queryWrapper.eq("sector", dto.getSector());
        }
        if (dto.getDeleted() != null) {
            queryWrapper.eq("deleted", dto.getDeleted());
        }
        List<ReviewRefuseConfig> reviewRefuseConfigList = super.list(queryWrapper);
        // An empty match returns the shared empty list at once, so no result list is allocated.
        if (CollectionUtils.isEmpty(reviewRefuseConfigList)) {
            return ResponseEntity.ok(Collections.emptyList());
        }
        List<ReviewRefuseConfigFacadeVO> reviewRefuseConfigVOList = new ArrayList<>(reviewRefuseConfigList.size());
        for (ReviewRefuseConfig reviewRefuseConfig : reviewRefuseConfigList) {
            ReviewRefuseConfigFacadeVO vo = new ReviewRefuseConfigFacadeVO();
            // Properties without a same-named counterpart on the VO are left at the VO's defaults.
            BeanUtils.copyProperties(reviewRefuseConfig, vo);
            reviewRefuseConfigVOList.add(vo);
        }
        return ResponseEntity.ok(reviewRefuseConfigVOList);
    }

    @Override
    public ResponseEntity<List<ReviewRefuseConfigFacadeVO>> listByIds(@RequestParam("ids") List<Long> ids) {
        // Looks rows up by primary key. Ids with no matching row are simply absent, so the result
        // can be shorter than the ids passed in.
        List<ReviewRefuseConfig> reviewRefuseConfigList = this.baseMapper.selectBatchIds(ids);
        if (CollectionUtils.isEmpty(reviewRefuseConfigList)) {
            return ResponseEntity.ok(Collections.emptyList());
        }
        List<ReviewRefuseConfigFacadeVO> reviewRefuseConfigVOList = new ArrayList<>(reviewRefuseConfigList.size());
        for (ReviewRefuseConfig reviewRefuseConfig : reviewRefuseConfigList) {
            ReviewRefuseConfigFacadeVO vo = new ReviewRefuseConfigFacadeVO();
            BeanUtils.copyProperties(reviewRefuseConfig, vo);
            reviewRefuseConfigVOList.add(vo);
        }
        return ResponseEntity.ok(reviewRefuseConfigVOList);
    }
}
