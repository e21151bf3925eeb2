/*
 * Stores and reads the SDK round configuration of an ad position: round rows, each with a list of
 * channel rows linked by sdk_rounds_id and position_id. addConfig runs in one transaction and
 * reconciles the stored rounds with the submitted list. Rounds without an id are inserted, rounds
 * with an id are updated, and stored rounds missing from the submission are deleted with their
 * channels. Channel rows of an updated round are replaced by deleting and reinserting them.
 * getConfigList works the other way, rebuilding the DTO tree with each round's channels ordered by
 * sort.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.zennerix.mccms.common.core.entity.PositionSdkRounds;
import com.zennerix.mccms.common.core.entity.PositionSdkRoundsConfig;
import com.zennerix.mccms.common.core.mapper.PositionSdkRoundsMapper;
import com.zennerix.mccms.common.core.service.IPositionSdkRoundsConfigService;
import com.zennerix.mccms.common.core.service.IPositionSdkRoundsService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.position.PositionSdkRoundsAllConfigDTO;
import com.zennerix.mccms.common.model.position.PositionSdkRoundsDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 广告位组件轮次配置 服务实现类
 * </p>
 */
@Service
public class PositionSdkRoundsServiceImpl extends BaseServiceImpl<PositionSdkRoundsMapper, PositionSdkRounds> implements IPositionSdkRoundsService {

    /**
     * This service's own bean is injected, and remove, save, updateById, removeByIds and
     * findListByOneParam are called through it rather than through this.
     */
    @Autowired
    private IPositionSdkRoundsService positionSdkRoundsService;
    @Autowired
    private IPositionSdkRoundsConfigService positionSdkRoundsConfigService;

    /**
     * Because rollbackFor is Exception, any exception thrown, including McCmsException from a
     * failed save or update, undoes the deletions and inserts already made. The whole operation is
     * limited to 30 seconds.
     */
    @Override
    @Transactional(rollbackFor = Exception.class, timeout = 30)
    public void addConfig(PositionSdkRoundsAllConfigDTO positionSdkRoundsAllConfigDTO) {
        // 没有轮次配置时，清空该广告位的轮次及其渠道
        if (CollectionUtils.isEmpty(positionSdkRoundsAllConfigDTO.getSdkRoundsList())) {
            String positionId = positionSdkRoundsAllConfigDTO.getPositionId();

            QueryWrapper<PositionSdkRounds> sdkRoundsQueryWrapper = new QueryWrapper<>();
            // An in condition with a single value matches rows whose position_id equals it. The
            // position's round rows are removed first, then its channel rows.
            sdkRoundsQueryWrapper.in("position_id", positionId);
            positionSdkRoundsService.remove(sdkRoundsQueryWrapper);

            QueryWrapper<PositionSdkRoundsConfig> sdkRoundsConfigQueryWrapper = new QueryWrapper<>();
            sdkRoundsConfigQueryWrapper.in("position_id", positionId);
            positionSdkRoundsConfigService.remove(sdkRoundsConfigQueryWrapper);
        } else {
            this.saveAllConfig(positionSdkRoundsAllConfigDTO);
        }
    }

    //保存所有的配置
    private void saveAllConfig(PositionSdkRoundsAllConfigDTO positionSdkRoundsAllConfigDTO) {
        String positionId = positionSdkRoundsAllConfigDTO.getPositionId();
        // 需要配置轮次和对应轮次的渠道
        List<PositionSdkRoundsDTO> sdkRoundsList = positionSdkRoundsAllConfigDTO.getSdkRoundsList();

        //需要修改轮次数据
        List<PositionSdkRoundsDTO> updateObjs = sdkRoundsList.stream().filter(p -> p.getId() != null).collect(Collectors.toList());
        //需要添加轮次数据
        List<PositionSdkRoundsDTO> addObjs = sdkRoundsList.stream().filter(p -> p.getId() == null).collect(Collectors.toList());

        //现有的轮次
        List<PositionSdkRounds> existList = positionSdkRoundsService.findListByOneParam("position_id", positionId);
        // This is the reconciliation step: stored round ids minus the ids submitted for update
        // give the rounds to delete. For example, stored ids 1, 2 and 3 against submitted ids 2
        // and 3 plus one new round leave 1, which is removed together with its channels.
        if (CollectionUtils.isNotEmpty(existList)) {
            //现有的轮次id,原来有的，修改后现在没有的就是需要删除的
            List<Long> oldIds = existList.stream().map(PositionSdkRounds::getId).collect(Collectors.toList());
            //需要修改轮次的id，修改后还有存在的id要排除掉
            List<Long> needUpdateIds = updateObjs.stream().map(PositionSdkRoundsDTO::getId).collect(Collectors.toList());
            //需要删除 的id
            oldIds.removeAll(needUpdateIds);

            //删除不再存在的轮次及其渠道
            if (oldIds.size() > 0){
                // Rounds are removed by id, and then their channel rows are removed by
                // sdk_rounds_id, so no channel row is left pointing at a deleted round.
                positionSdkRoundsService.removeByIds(oldIds);
                QueryWrapper<PositionSdkRoundsConfig> sdkRoundsConfigQueryWrapper = new QueryWrapper<>();
                sdkRoundsConfigQueryWrapper.in("sdk_rounds_id", oldIds);
                positionSdkRoundsConfigService.remove(sdkRoundsConfigQueryWrapper);
            }
        }

        // New rounds are saved one at a time because the code reads each round's id from the
        // entity after save and uses it as sdk_rounds_id for that round's channel rows.
        if (CollectionUtils.isNotEmpty(addObjs)) {
            for (PositionSdkRoundsDTO positionSdkRoundsDTO : addObjs) {

                PositionSdkRounds positionSdkRounds = new PositionSdkRounds();
                BeanUtils.copyProperties(positionSdkRoundsDTO, positionSdkRounds);
                positionSdkRounds.setId(null);
                positionSdkRounds.setPositionId(positionId);
                boolean result = positionSdkRoundsService.save(positionSdkRounds);
                // A false result aborts with McCmsException, which rolls back everything done
                // earlier in the transaction.
                if (!result) {
                    throw new McCmsException("保存失败！");
                }

                //设置sdkRoundsId
                for (PositionSdkRoundsConfig positionSdkRoundsConfig : positionSdkRoundsDTO.getSdkRoundsConfigList()) {
                    // The channel rows are the DTO's own objects, changed in place. Each id is
                    // cleared so the row inserts as new, and each row is bound to the new round
                    // and the position. A null channel list throws here.
                    positionSdkRoundsConfig.setId(null);
                    positionSdkRoundsConfig.setSdkRoundsId(positionSdkRounds.getId());
                    positionSdkRoundsConfig.setPositionId(positionId);
                }

                positionSdkRoundsConfigService.saveBatch(positionSdkRoundsDTO.getSdkRoundsConfigList());
            }
        }
        if (CollectionUtils.isNotEmpty(updateObjs)) {
            for (PositionSdkRoundsDTO positionSdkRoundsDTO : updateObjs) {
                PositionSdkRounds positionSdkRounds = new PositionSdkRounds();
                BeanUtils.copyProperties(positionSdkRoundsDTO, positionSdkRounds);
                positionSdkRounds.setPositionId(positionId);
                // Updated rounds keep their submitted id. If updateById reports no row changed,
                // the method throws and the transaction rolls back.
                boolean result = positionSdkRoundsService.updateById(positionSdkRounds);
                if (!result) {
                    throw new McCmsException("保存失败！");
                }

                QueryWrapper<PositionSdkRoundsConfig> sdkRoundsConfigQueryWrapper = new QueryWrapper<>();
                // Channels of an updated round are not compared one by one. All stored rows for
                // the round are deleted and the submitted list is inserted fresh, so channel ids
                // change on every save.
                sdkRoundsConfigQueryWrapper.eq("sdk_rounds_id", positionSdkRounds.getId());
                positionSdkRoundsConfigService.remove(sdkRoundsConfigQueryWrapper);

                for (PositionSdkRoundsConfig positionSdkRoundsConfig : positionSdkRoundsDTO.getSdkRoundsConfigList()) {
                    positionSdkRoundsConfig.setId(null);
                    positionSdkRoundsConfig.setSdkRoundsId(positionSdkRounds.getId());
                    positionSdkRoundsConfig.setPositionId(positionId);
                }

                positionSdkRoundsConfigService.saveBatch(positionSdkRoundsDTO.getSdkRoundsConfigList());
            }
        }
    }

    /**
     * Builds the DTO tree for one position with one query for its rounds, then one channel query
     * per round. With no stored rounds, the result holds only the position id, and the round list
     * keeps the DTO's default.
     */
    @Override
    public PositionSdkRoundsAllConfigDTO getConfigList(String positionId) {
        List<PositionSdkRounds> sdkRoundsList = positionSdkRoundsService.findListByOneParam("position_id", positionId);

        PositionSdkRoundsAllConfigDTO positionSdkRoundsAllConfigDTO = new PositionSdkRoundsAllConfigDTO();
        positionSdkRoundsAllConfigDTO.setPositionId(positionId);
        if (CollectionUtils.isNotEmpty(sdkRoundsList)) {
            List<PositionSdkRoundsDTO> positionSdkRoundsDTOList = new ArrayList<>(sdkRoundsList.size());
            for (PositionSdkRounds positionSdkRounds : sdkRoundsList) {
                PositionSdkRoundsDTO positionSdkRoundsDTO = new PositionSdkRoundsDTO();
                BeanUtils.copyProperties(positionSdkRounds, positionSdkRoundsDTO);
                positionSdkRoundsDTOList.add(positionSdkRoundsDTO);

                QueryWrapper<PositionSdkRoundsConfig> queryWrapper = new QueryWrapper<>();
                queryWrapper.eq("sdk_rounds_id", positionSdkRoundsDTO.getId());
                queryWrapper.orderByAsc("sort");
                List<PositionSdkRoundsConfig> positionSdkRoundsConfigList = positionSdkRoundsConfigService.list(queryWrapper);

                // An empty channel query leaves the round DTO's channel list at its default
                // instead of setting an empty list.
                if (CollectionUtils.isNotEmpty(positionSdkRoundsConfigList)) {
                    positionSdkRoundsDTO.setSdkRoundsConfigList(positionSdkRoundsConfigList);
                }

                // The same growing list object is set on each pass, so after the loop the DTO
                // holds every round.
                positionSdkRoundsAllConfigDTO.setSdkRoundsList(positionSdkRoundsDTOList);
            }
        }
        return positionSdkRoundsAllConfigDTO;
    }
}
