/*
 * Pages ad positions that have scene settings and saves a position's full scene configuration.
 * pageBySearch gets positions from the position integration and filters them in memory. It then
 * queries scene rows only for the remaining position IDs and fills each row with position and MJ
 * name data. saveConfig runs in one transaction: it upserts the position's SceneSetting, then
 * rebuilds its activities, tickets and manual entrance creatives through replace, which deletes
 * rows missing from the submission and saves the rest.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeDTO;
import com.zennerix.mccms.common.core.entity.SceneActivity;
import com.zennerix.mccms.common.core.entity.SceneDspEntranceCreative;
import com.zennerix.mccms.common.core.entity.SceneSetting;
import com.zennerix.mccms.common.core.entity.SceneTicket;
import com.zennerix.mccms.common.core.mapper.SceneSettingMapper;
import com.zennerix.mccms.common.core.service.ISceneActivityService;
import com.zennerix.mccms.common.core.service.ISceneDspEntranceCreativeService;
import com.zennerix.mccms.common.core.service.ISceneSettingService;
import com.zennerix.mccms.common.core.service.ISceneTicketService;
import com.zennerix.mccms.common.helper.enums.RoleEnum;
import com.zennerix.mccms.common.helper.util.PageFactory;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.acl.AclUserIntegration;
import com.zennerix.mccms.common.integration.activities.ActivityNoticeIntegration;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.model.position.SceneSettingDTO;
import com.zennerix.mccms.common.model.position.SceneSettingListVO;
import com.zennerix.mccms.common.model.position.SceneSettingQueryDTO;
import com.zennerix.mccms.facade.enums.SceneDspEntranceCreativeEnum;
import com.zennerix.mcssp.common.util.DateUtil;
import com.zennerix.mcssp.facade.model.position.PositionFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 广告位场景化设置 服务实现类
 * </p>
 */
@Service
public class SceneSettingServiceImpl extends BaseServiceImpl<SceneSettingMapper, SceneSetting> implements ISceneSettingService {

    @Autowired
    private PositionIntegration positionIntegration;
    @Autowired
    private AclUserIntegration aclUserIntegration;
    @Autowired
    private ActivityNoticeIntegration activityNoticeIntegration;
    @Autowired
    private ISceneActivityService sceneActivityService;
    @Autowired
    private ISceneTicketService sceneTicketService;
    @Autowired
    private ISceneDspEntranceCreativeService sceneDspEntranceCreativeService;

    /**
     * 映射到场景DSP的广告位（媒介只看自己的），带场景类型；广告位信息取自开发者后台
     */
    @Override
    public Page<SceneSettingListVO> pageBySearch(UserVo userVo, Page page, SceneSettingQueryDTO queryDTO) {
        PositionFacadeQueryDTO positionQuery = new PositionFacadeQueryDTO();
        positionQuery.setPositionKeyword(queryDTO.getPositionKeyword());
        positionQuery.setAppKeyword(queryDTO.getAppKeyword());
        // MJ users always see only their own positions, whatever MJ code the query asks for; other
        // users can filter by any MJ code.
        positionQuery.setMjCode(UserRoleUtil.isMj(userVo) ? userVo.getUsername() : queryDTO.getMjCode());
        positionQuery.setPositionScene(queryDTO.getPositionScene());
        // The scene list, position type and platform type are filtered here rather than by the
        // integration. An empty scene list or a null type means no restriction, and a duplicated
        // position ID keeps its first entry.
        Map<String, PositionFacadeVO> positions = positionIntegration.getAllList(positionQuery).stream()
                .filter(p -> CollectionUtils.isEmpty(queryDTO.getPositionScenes()) || queryDTO.getPositionScenes().contains(p.getPositionScene()))
                .filter(p -> queryDTO.getPositionType() == null || Objects.equals(queryDTO.getPositionType().intValue(), p.getPositionType()))
                .filter(p -> queryDTO.getPlatformType() == null || queryDTO.getPlatformType().equals(p.getPlatformType()))
                .collect(Collectors.toMap(PositionFacadeVO::getPositionId, Function.identity(), (a, b) -> a));
        // With no positions left, the mapper is not called, which also avoids an empty position ID
        // list in its query.
        if (positions.isEmpty()) {
            return PageFactory.noData();
        }
        // The query DTO is changed in place so that the mapper limits scene rows to these position
        // IDs.
        queryDTO.setPositionIds(new ArrayList<>(positions.keySet()));
        Page<SceneSettingListVO> listVOPage = this.getBaseMapper().pageBySearch(page, queryDTO);
        if (CollectionUtils.isNotEmpty(listVOPage.getRecords())) {
            // MJ names are fetched once per page, and only when there are records to fill.
            Map<String, String> mjMap = aclUserIntegration.queryUserByRoleCode(RoleEnum.MJ.getCode(), Boolean.FALSE);
            for (SceneSettingListVO record : listVOPage.getRecords()) {
                PositionFacadeVO position = positions.get(record.getPositionId());
                // Every row's position is in the map, because the query was limited to its keys.
                // Same-named properties of the position overwrite the record's values.
                BeanUtils.copyProperties(position, record);
                record.setAppId(String.valueOf(position.getAppId()));
                // An MJ code with no known user shows the code itself as the name.
                record.setMjName(mjMap.getOrDefault(position.getMjCode(), position.getMjCode()));
            }
        }
        return listVOPage;
    }

    /**
     * 保存广告位的场景配置，活动、广告入口和手动添加的入口素材按提交的列表保存（不在列表里的删除）
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean saveConfig(UserVo userVo, SceneSettingDTO dto) {
        // All writes below share one transaction, so an exception rolls back the setting and every
        // row change together.
        String positionId = dto.getPositionId();
        Date now = new Date();
        // Reusing the stored row for this position makes saveOrUpdate update it instead of
        // inserting a second setting.
        SceneSetting sceneSetting = this.findOneByOneParam(SceneSetting.POSITION_ID, positionId);
        if (sceneSetting == null) {
            sceneSetting = new SceneSetting();
        }
        BeanUtils.copyProperties(dto, sceneSetting);
        this.saveOrUpdate(sceneSetting);

        List<SceneActivity> activities = new ArrayList<>();
        // A null list counts as empty, so replace then deletes every existing activity for the
        // position.
        for (SceneSettingDTO.SceneActivity item : listOf(dto.getSceneActivities())) {
            SceneActivity activity = new SceneActivity();
            BeanUtils.copyProperties(item, activity);
            activity.setPositionId(positionId).setStartDate(DateUtil.StringToDate(item.getStartDate()))
                    .setEndDate(DateUtil.StringToDate(item.getEndDate())).setModifyUser(userVo.getUsername()).setModifyTime(now);
            if (activity.getId() == null) {
                activity.setCreateUser(userVo.getUsername()).setCreateTime(now);
            }
            activities.add(activity);
            // A submitted notice is tagged with its activity and position, then saved through the
            // activity notice integration.
            ActivityNoticeFacadeDTO activityNotice = item.getActivityNotice();
            if (activityNotice != null) {
                activityNotice.setActivityId(Long.valueOf(item.getActivityId()));
                activityNotice.setPositionId(positionId);
                activityNoticeIntegration.save(activityNotice);
            }
        }
        replace(sceneActivityService, positionId, activities, SceneActivity::getId, null);

        List<SceneTicket> tickets = new ArrayList<>();
        for (SceneSettingDTO.SceneTicket item : listOf(dto.getSceneTickets())) {
            SceneTicket ticket = new SceneTicket();
            BeanUtils.copyProperties(item, ticket);
            ticket.setPositionId(positionId).setModifyUser(userVo.getUsername()).setModifyTime(now);
            if (ticket.getId() == null) {
                ticket.setCreateUser(userVo.getUsername()).setCreateTime(now);
            }
            tickets.add(ticket);
        }
        replace(sceneTicketService, positionId, tickets, SceneTicket::getId, null);

        // Only manual creatives are replaced. creative_source is passed to replace so that
        // creatives from other sources for this position are neither deleted nor changed.
        int manual = SceneDspEntranceCreativeEnum.CreativeSource.MANUAL.getType();
        List<SceneDspEntranceCreative> creatives = new ArrayList<>();
        for (SceneSettingDTO.MediaEntranceCreative item : listOf(dto.getMediaEntranceCreatives())) {
            SceneDspEntranceCreative creative = new SceneDspEntranceCreative();
            BeanUtils.copyProperties(item, creative);
            creative.setPositionId(positionId).setCreativeSource(manual).setModifyUser(userVo.getUsername()).setModifyTime(now);
            if (creative.getId() == null) {
                creative.setCreateUser(userVo.getUsername()).setCreateTime(now);
            }
            creatives.add(creative);
        }
        replace(sceneDspEntranceCreativeService, positionId, creatives, SceneDspEntranceCreative::getId, manual);
        return Boolean.TRUE;
    }

    private static <T> List<T> listOf(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 广告位的行换成提交的行：删掉不在其中的，其余新增或修改
     */
    private static <T> void replace(IService<T> service, String positionId, List<T> rows, Function<T, Long> id, Integer creativeSource) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        wrapper.eq("position_id", positionId);
        // The source filter is added only when a source is given; activities and tickets pass null
        // and match every row of the position.
        wrapper.eq(creativeSource != null, "creative_source", creativeSource);
        List<Long> kept = rows.stream().map(id).filter(Objects::nonNull).collect(Collectors.toList());
        // Without kept IDs, the NOT IN is left out and every matching row is deleted. Example:
        // stored IDs 1, 2 and 3, with submitted rows for ID 2 and one new row, delete 1 and 3,
        // update 2 and insert the new row.
        wrapper.notIn(!kept.isEmpty(), "id", kept);
        // Deleting before saving matters. New rows have no ID, so saving them first would give
        // them IDs outside the kept list, and this delete would then remove them.
        service.remove(wrapper);
        service.saveOrUpdateBatch(rows);
    }
}
