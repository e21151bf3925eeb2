/*
 * Replaces the base address of every scene activity linked to one activity, keeping each row's
 * existing query string, then notifies downstream for each affected position. The method loads
 * rows by activity id and rewrites their URLs in memory. It saves them in one batch update and
 * only then pushes each distinct position id once through PositionSceneSettingPushable. When no
 * row matches, it returns true without updating or pushing anything.
 */
package com.zennerix.mccms.facade;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zennerix.mccms.common.core.entity.SceneActivity;
import com.zennerix.mccms.common.core.service.ISceneActivityService;
import com.zennerix.mccms.common.pushable.PositionSceneSettingPushable;
import com.zennerix.mccms.facade.model.activity.ActivityFacadeDTO;
import com.zennerix.mccms.facade.service.ISceneActivityFacadeService;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
public class SceneActivityFacadeServiceImpl implements ISceneActivityFacadeService {
    @Autowired
    private ISceneActivityService sceneActivityService;
    @Autowired
    private PositionSceneSettingPushable positionSceneSettingPushable;

    @Override
    public ResponseEntity<Boolean> syncSceneActivityUrl(@Validated @RequestBody ActivityFacadeDTO dto) {
        QueryWrapper<SceneActivity> queryWrapper = new QueryWrapper<>();
        // The id is converted with String.valueOf before the comparison, so it is matched as text
        // against activity_id.
        queryWrapper.eq("activity_id", String.valueOf(dto.getActivityId()));
        List<SceneActivity> sceneActivityList = sceneActivityService.list(queryWrapper);
        if (CollectionUtils.isEmpty(sceneActivityList)) {
            return ResponseEntity.ok(Boolean.TRUE);
        }
        for (SceneActivity sceneActivity : sceneActivityList) {
            String activityUrl = sceneActivity.getActivityUrl();
            // Example: an old "a/b?x=1" with a new "c/d" gives "c/d?x=1". With a new "c/d?y=2",
            // the old parameters are appended after "&", giving "c/d?y=2&x=1". An old URL without
            // "?" is replaced by the new one as is.
            int i = activityUrl.indexOf("?");
            if (i == -1) {
                sceneActivity.setActivityUrl(dto.getNewActivityUrl());
            } else {
                if (dto.getNewActivityUrl().contains("?")) {
                    sceneActivity.setActivityUrl(dto.getNewActivityUrl() + "&" + activityUrl.substring(i + 1));
                } else {
                    sceneActivity.setActivityUrl(dto.getNewActivityUrl() + activityUrl.substring(i));
                }
            }
            sceneActivity.setModifyUser("admin");
            sceneActivity.setModifyTime(new Date());
        }
        sceneActivityService.updateBatchById(sceneActivityList);
        // Deduplicating means a position shared by several rows is pushed only once.
        List<String> positionIds = sceneActivityList.stream().map(n -> n.getPositionId()).distinct().collect(Collectors.toList());
        for (String positionId : positionIds) {
            positionSceneSettingPushable.push(positionId);
        }
        return ResponseEntity.ok(Boolean.TRUE);
    }
}
