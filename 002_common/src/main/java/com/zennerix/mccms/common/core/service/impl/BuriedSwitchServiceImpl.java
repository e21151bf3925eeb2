/*
 * Manages switches, each tied to one ad position and one endpoint, with an opened flag. add and
 * edit first run checkExist, which rejects a position and endpoint pair already held by another
 * switch. An edit always leaves the switch closed. opened needs an existing switch and a matching
 * PositionDspPos budget row, then saves the new flag and pushes the switch id to
 * BuriedSwitchPushable. list hands paging and filtering to the mapper's own list query.
 */
package com.zennerix.mccms.common.core.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.BuriedSwitch;
import com.zennerix.mccms.common.core.entity.PositionDspPos;
import com.zennerix.mccms.common.core.mapper.BuriedSwitchMapper;
import com.zennerix.mccms.common.core.service.IBuriedSwitchService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.BuriedSwitchDTO;
import com.zennerix.mccms.common.model.BuriedSwitchVO;
import com.zennerix.mccms.common.pushable.BuriedSwitchPushable;

import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class BuriedSwitchServiceImpl extends BaseServiceImpl<BuriedSwitchMapper, BuriedSwitch> implements IBuriedSwitchService {

    /**
     * Used only by opened, to look up PositionDspPos budget rows for the switch's position and
     * endpoint.
     */
    @Resource
    private PositionDspPosServiceImpl dspPosService;
    /**
     * Receives the switch id after each state change made through opened.
     */
    @Resource
    private BuriedSwitchPushable buriedSwitchPushable;

    @Override
    public Boolean add(UserVo user, BuriedSwitchDTO model) {
        // 检查当前的广告位和广告端点（渠道）是否存在
        checkExist(null, model.getDspPosid(), model.getPositionId());

        // Only the creator, position and endpoint are set here, so opened and the other columns
        // are left unset on the entity.
        BuriedSwitch buriedSwitch = new BuriedSwitch();
        buriedSwitch.setCreateUser(user.getUsername());
        buriedSwitch.setPositionId(model.getPositionId());
        buriedSwitch.setDspPosid(model.getDspPosid());
        baseMapper.insert(buriedSwitch);
        return true;
    }

    @Override
    public Boolean edit(UserVo user, BuriedSwitchDTO dto) {
        // 检查当前的广告位和广告端点（渠道）是否存在
        checkExist(dto.getId(), dto.getDspPosid(), dto.getPositionId());
        // 默认保持关闭
        BuriedSwitch buriedSwitch = new BuriedSwitch();
        // The copy brings over the id, so updateById targets the edited row. The opened value is
        // set after the copy, so any opened value in the request is overwritten with 0.
        BeanUtil.copyProperties(dto, buriedSwitch);
        buriedSwitch.setOpened(0);
        buriedSwitch.setModifyUser(user.getUsername());
        baseMapper.updateById(buriedSwitch);
        return true;
    }

    @Override
    public Page<List<BuriedSwitchVO>> list(BuriedSwitchDTO model) {
        // The page object takes pageNum and pageSize from the request, and the mapper fills in its
        // records.
        Page<List<BuriedSwitchVO>> page = new Page<>(model.getPageNum(), model.getPageSize());
        Page<List<BuriedSwitchVO>> list = baseMapper.list(page, model);
        if (list.getRecords().isEmpty()) {
            return list;
        }
        list.getRecords().forEach(item -> {
        });
        return list;
    }

    @Override
    public Boolean opened(UserVo user, BuriedSwitchDTO model) {
        // 检查当前的广告位和广告端点（渠道）是否存在
        BuriedSwitch buriedSwitch = baseMapper.selectById(model.getId());
        // selectById gives null for an unknown id, and BeanUtil.isEmpty counts null as empty, so a
        // missing switch is rejected before any lookup.
        if (BeanUtil.isEmpty(buriedSwitch)) {
            throw new McCmsException("不存在");
        }
        // The match uses the position and endpoint stored on the switch, not any values in the
        // request, so a switch cannot change state without a budget row for that pair.
        List<PositionDspPos> positionDspPos = dspPosService.getBaseMapper().selectList(
                new LambdaQueryWrapper<PositionDspPos>().eq(PositionDspPos::getPositionId, buriedSwitch.getPositionId())
                        .eq(PositionDspPos::getDspPosid, buriedSwitch.getDspPosid())
        );
        if (CollectionUtil.isEmpty(positionDspPos)) {
            throw new McCmsException("当前设置的广告位未配置该端点预算");
        }
        // 更新状态
        buriedSwitch.setOpened(model.getOpened());
        buriedSwitch.setModifyUser(user.getUsername());
        baseMapper.updateById(buriedSwitch);

        // 通知全量埋点开关变更
        buriedSwitchPushable.push(buriedSwitch.getId());
        log.info("{} - {} 全量埋点{}！操作人：{}", buriedSwitch.getPositionId(), buriedSwitch.getDspPosid(), model.getOpened() == 0 ? "关闭" : "开启", user.getRealname());
        return true;
    }

    /**
     * 检查当前的广告位和广告端点是否存在
     *
     * @param id           编辑的开关id，新增时为空
     * @param dspPosid     端点id
     * @param positionId   广告位id
     */
    private void checkExist(Long id, String dspPosid, String positionId) {
        // The id exclusion applies only when id is non-null. Editing switch 5 with its own pair
        // counts 0 and passes; if switch 7 already holds that pair, the count is 1 and the edit is
        // rejected. On add, any row with the pair is rejected.
        Integer count = baseMapper.selectCount(new LambdaQueryWrapper<BuriedSwitch>()
                .ne(id != null, BuriedSwitch::getId, id)
                .eq(BuriedSwitch::getDspPosid, dspPosid)
                .eq(BuriedSwitch::getPositionId, positionId));
        if (count > 0) {
            throw new McCmsException("当前设置的广告位&广告端点已存在");
        }
    }

}
