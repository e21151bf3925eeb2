/*
 * Serves shield strategies through MyBatis-Plus and joins them with their position links, which
 * the position–strategy reference service holds. getRelationPosition pages the links of one
 * strategy and fills each row with position, app and developer names fetched in one batch from the
 * position integration. getRefShieldStrategy goes the other way: it lists the strategies linked to
 * one position, merging each strategy's fields with those of its link. removeRelationPositionById
 * deletes through the reference service, so it removes a link and leaves the strategy row alone.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.PositionShieldStrategyRef;
import com.zennerix.mccms.common.core.entity.ShieldStrategy;
import com.zennerix.mccms.common.core.mapper.ShieldStrategyMapper;
import com.zennerix.mccms.common.core.service.IPositionShieldStrategyRefService;
import com.zennerix.mccms.common.core.service.IShieldStrategyService;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.model.position.PositionRefShieldStrategyVO;
import com.zennerix.mccms.common.model.position.ShieldStrategyRelationPositionVO;
import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 应用屏蔽广告的策略 服务实现类
 * </p>
 */
@Service
public class ShieldStrategyServiceImpl extends ServiceImpl<ShieldStrategyMapper, ShieldStrategy> implements IShieldStrategyService {

    @Autowired
    private IPositionShieldStrategyRefService positionShieldStrategyRefService;
    @Autowired
    private PositionIntegration positionIntegration;

    @Override
    public List<IDAndNameVO> getIdAndNameList(List<Long> dspIdList) {
        return baseMapper.getIdAndNameList(dspIdList);
    }

    @Override
    public IPage<ShieldStrategyRelationPositionVO> getRelationPosition(Page page, Long shieldStrategyId) {
        // The caller's page object decides which links are read, by its current page and size;
        // links come newest id first.
        IPage<PositionShieldStrategyRef> refs = positionShieldStrategyRefService.page(page,
                new QueryWrapper<PositionShieldStrategyRef>().eq("shield_strategy_id", shieldStrategyId).orderByDesc("id"));
        // One remote call covers the page's distinct position ids. The merge function keeps the
        // first entry when a position id comes back twice, where a plain toMap would throw
        // IllegalStateException.
        Map<String, PositionFacadeVO> positions = positionIntegration.findListByPositionIds(refs.getRecords().stream()
                .map(PositionShieldStrategyRef::getPositionId).distinct().collect(Collectors.toList())).stream()
                .collect(Collectors.toMap(PositionFacadeVO::getPositionId, Function.identity(), (a, b) -> a));
        // convert keeps the page's total and paging values and replaces only the records.
        return refs.convert(ref -> {
            ShieldStrategyRelationPositionVO vo = new ShieldStrategyRelationPositionVO();
            BeanUtils.copyProperties(ref, vo);
            PositionFacadeVO position = positions.get(ref.getPositionId());
            // A link whose position was not found is still returned, carrying only what was copied
            // from the link itself.
            if (position != null) {
                vo.setPositionName(position.getPositionName());
                vo.setAppName(position.getAppName());
                vo.setDeveloperName(position.getDeveloperName());
            }
            return vo;
        });
    }

    @Override
    public List<PositionRefShieldStrategyVO> getRefShieldStrategy(String positionId) {
        List<PositionShieldStrategyRef> refs = positionShieldStrategyRefService.list(
                new QueryWrapper<PositionShieldStrategyRef>().eq("position_id", positionId).orderByAsc("id"));
        // Returns early so no strategy query is run for a position without links.
        if (refs.isEmpty()) {
            return Collections.emptyList();
        }
        // Ids come from the database primary key, so the toMap here has no duplicate keys even
        // when several links name the same strategy.
        Map<Long, ShieldStrategy> strategies = listByIds(refs.stream().map(PositionShieldStrategyRef::getShieldStrategyId)
                .collect(Collectors.toList())).stream().collect(Collectors.toMap(ShieldStrategy::getId, Function.identity()));
        // Links whose strategy no longer exists are dropped; the rest keep the link order,
        // ascending by id.
        return refs.stream().filter(ref -> strategies.containsKey(ref.getShieldStrategyId())).map(ref -> {
            PositionRefShieldStrategyVO vo = new PositionRefShieldStrategyVO();
            // The strategy is copied first and the link second, so any property that both share
            // with the VO ends up with the link's value.
            BeanUtils.copyProperties(strategies.get(ref.getShieldStrategyId()), vo);
            BeanUtils.copyProperties(ref, vo);
            return vo;
        }).collect(Collectors.toList());
    }

    @Override
    public boolean removeRelationPositionById(Long id) {
        // The id is looked up among the links, not the strategies.
        return positionShieldStrategyRefService.removeById(id);
    }
}
