/*
 * Serves the /sceneSetting endpoints that read and save a placement's scene DSP setup: its
 * settings, entrance creatives, activities, activity notices and tickets. Most read endpoints pass
 * a positionId, often with a date, straight to an injected service or integration and wrap the
 * result in a 200 response. saveConfig checks the creative source and scene type. Depending on the
 * source, it then checks either the manual creatives or the position's scene type. Only after that
 * does it save through the settings service and push the position's scene configuration. A failed
 * check throws McCmsException before any write or push happens.
 */
package com.zennerix.mccms.controller.position;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeSearchDTO;
import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeVO;
import com.zennerix.mccms.common.core.entity.SceneSetting;
import com.zennerix.mccms.common.core.service.ISceneActivityService;
import com.zennerix.mccms.common.core.service.ISceneDspEntranceCreativeService;
import com.zennerix.mccms.common.core.service.ISceneSettingService;
import com.zennerix.mccms.common.core.service.ISceneTicketService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.activities.ActivityNoticeIntegration;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.manager.position.PositionService;
import com.zennerix.mccms.common.model.position.SceneActivityListVO;
import com.zennerix.mccms.common.model.position.SceneActivityQueryDTO;
import com.zennerix.mccms.common.model.position.SceneActivityVO;
import com.zennerix.mccms.common.model.position.SceneDspEntranceCreativeVO;
import com.zennerix.mccms.common.model.position.SceneSettingDTO;
import com.zennerix.mccms.common.model.position.SceneSettingListVO;
import com.zennerix.mccms.common.model.position.SceneSettingQueryDTO;
import com.zennerix.mccms.common.model.position.SceneTicketVO;
import com.zennerix.mccms.common.pushable.PositionSceneSettingPushable;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mccms.facade.enums.SceneDspEnum;
import com.zennerix.mcssp.common.enums.position.PositionSceneTypeEnum;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;
import com.zennerix.warcar.aspect.before.LogBefore;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 场景DSP-广告位关系表 前端控制器
 * </p>
 *
 */
@Slf4j
@RestController
@RequestMapping("/sceneSetting")
public class SceneSettingController extends HelperBaseController {

    @Autowired
    private ISceneSettingService sceneSettingService;
    @Autowired
    private ISceneDspEntranceCreativeService sceneDspEntranceCreativeService;
    @Autowired
    private ISceneActivityService sceneActivityService;
    @Autowired
    private ISceneTicketService sceneTicketService;
    @Autowired
    private PositionService positionService;
    /**
     * Used only by saveConfig, to read a position's scene type when the creative source is the
     * creative library.
     */
    @Autowired
    private PositionIntegration positionIntegration;
    @Autowired
    private ActivityNoticeIntegration activityNoticeIntegration;
    /**
     * Called once per successful saveConfig, keyed by the saved positionId.
     */
    @Autowired
    private PositionSceneSettingPushable positionSceneSettingPushable;

    @GetMapping("/page")
    public ResponseEntity<IPage<SceneSettingListVO>> page(Page page, SceneSettingQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = this.getUser(request, response);
        // The caller's dspCode is overwritten, so this page only ever lists rows with the "scene"
        // DSP code, whatever the query string sent.
        dto.setDspCode("scene");
        return ResponseEntity.ok(sceneSettingService.pageBySearch(user, page, dto));
    }

    @GetMapping("/get")
    public ResponseEntity<SceneSetting> getSceneSetting(@RequestParam("positionId") String positionId,
            HttpServletRequest request, HttpServletResponse response) {
        // The lookup names the database column position_id as a literal string, so renaming that
        // column means changing this text too.
        return ResponseEntity.ok(sceneSettingService.findOneByOneParam("position_id", positionId));
    }

    @GetMapping("/getAllPosition")
    public ResponseEntity<List<PositionFacadeVO>> getAllPosition(@RequestParam("positionId") String positionId,
                                                  @RequestParam(value = "positionScene", required = false) Integer positionScene,
                                                  @RequestParam(value = "informationFlowTemplate", required = false) Integer informationFlowTemplate,
                                                  HttpServletRequest request, HttpServletResponse response) {
        // An omitted positionScene defaults to the inspire-video scene type.
        // informationFlowTemplate is passed on as is, null included.
        positionScene = positionScene == null ? PositionSceneTypeEnum.INSPIRE_VIDEO.getType() : positionScene;
        return ResponseEntity.ok(positionService.listForSceneDsp(positionId, positionScene, informationFlowTemplate));
    }

    @GetMapping("/getAllActivity")
    public ResponseEntity<List<SceneActivityListVO>> getAllActivity(SceneActivityQueryDTO dto) {
        // 1.校验SceneType
        Integer sceneType = dto.getSceneType();
        // A sceneType that SceneType.get cannot resolve, including a missing one, comes back as
        // null and is rejected before any query runs.
        SceneDspEnum.SceneType sceneTypeEnum = SceneDspEnum.SceneType.get(sceneType);
        if (sceneTypeEnum == null) {
            throw new McCmsException("场景类型非法！");
        }
        // 2.忽略状态、投放控制，查询所有活动
        dto.setLaunchControl(null);
        dto.setActivityState(null);
        return ResponseEntity.ok(sceneActivityService.getAllActivityList(dto));
    }

    @GetMapping("/getActivity")
    public ResponseEntity<List<SceneActivityVO>> getActivity(@RequestParam("positionId") String positionId,
                                                             @RequestParam("date") String date,
                                                             HttpServletRequest request, HttpServletResponse response) {
        // getActivity, getTicket and getEntranceCreative share this shape. positionId and date are
        // handed on as raw strings, and any parsing or format rule for date lives in the called
        // service.
        return ResponseEntity.ok(sceneActivityService.getList(positionId, date));
    }

    @GetMapping("/getActivityNotice")
    public ResponseEntity<List<ActivityNoticeFacadeVO>> getActivityNotice(@RequestParam("positionId") String positionId,
                                                             @RequestParam("activityId") Long activityId,
                                                             HttpServletRequest request, HttpServletResponse response) {
        // Only activityId and positionId are set on the search object, so notices are filtered by
        // that activity and position pair alone.
        ActivityNoticeFacadeSearchDTO activityNoticeFacadeSearchDTO = new ActivityNoticeFacadeSearchDTO();
        activityNoticeFacadeSearchDTO.setActivityId(activityId);
        activityNoticeFacadeSearchDTO.setPositionId(positionId);
        return ResponseEntity.ok(activityNoticeIntegration.findList(activityNoticeFacadeSearchDTO));
    }

    @GetMapping("/getTicket")
    public ResponseEntity<List<SceneTicketVO>> getTicket(@RequestParam("positionId") String positionId,
                                                         @RequestParam("date") String date,
                                                         HttpServletRequest request, HttpServletResponse response) {
        return ResponseEntity.ok(sceneTicketService.getList(positionId, date));
    }

    @GetMapping("/getEntranceCreative")
    public ResponseEntity<List<SceneDspEntranceCreativeVO>> getEntranceCreative(@RequestParam("positionId") String positionId,
                                                                                @RequestParam("date") String date,
                                                                                HttpServletRequest request, HttpServletResponse response) {
        return ResponseEntity.ok(sceneDspEntranceCreativeService.getList(positionId, date));
    }

    @LogBefore(operType = "/sceneSetting/saveConfig", keyName = "保存场景配置和入口素材和活动")
    @PostMapping("/saveConfig")
    public ResponseEntity<Boolean> saveConfig(@Validated @RequestBody SceneSettingDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // 1.校验素材来源
        if (dto.getCreativeSource() == null) {
            throw new McCmsException("素材来源为空！");
        }
        // The creative source code is converted to its enum here. An unknown code yields null and
        // is rejected, just as a missing one was above.
        SceneDspEnum.CreativeSource creativeSource = SceneDspEnum.CreativeSource.get(dto.getCreativeSource());
        if (creativeSource == null) {
            throw new McCmsException("素材来源非法！");
        }
        // 2.校验场景类型
        SceneDspEnum.SceneType sceneType = SceneDspEnum.SceneType.get(dto.getSceneType());
        // The scene type is validated the same way as in getAllActivity: an unresolvable value is
        // rejected.
        if (sceneType == null) {
            throw new McCmsException("场景类型非法！");
        }
        // 3.校验入口素材。若手动添加素材，则必须配置mediaEntranceCreatives
        if (SceneDspEnum.CreativeSource.MANUAL.equals(creativeSource) && CollectionUtils.isEmpty(dto.getMediaEntranceCreatives())) {
            // Only the MANUAL source needs media entrance creatives in the request. With any other
            // source, a null or empty list passes this check.
            throw new McCmsException("媒体入口素材不能为空！");
        }
        // 4. 广告位类型校验，若是选择素材库且广告位类型是Tab聚合页，则提示异常
        if (SceneDspEnum.CreativeSource.CREATIVE.equals(creativeSource)) {
            // The remote position lookup happens only for the creative-library source, so manual
            // saves do not depend on that integration.
            PositionFacadeVO position = positionIntegration.findByPositionId(dto.getPositionId());
            // The constant's type is compared against the position's scene, so a position whose
            // scene is null simply fails the match instead of throwing here.
            if (PositionSceneTypeEnum.TAB_PAGE.getType().equals(position.getPositionScene())) {
                throw new McCmsException("广告位类型为Tab聚合页，仅能手动添加素材，无法选择素材库！");
            }
        }
        // The user is resolved only after every check has passed.
        UserVo user = this.getUser(request, response);
        // The push below runs only if saving returns without throwing. A failed save therefore
        // leaves the pushed scene configuration untouched.
        sceneSettingService.saveConfig(user, dto);
        // 推送广告位场景配置
        positionSceneSettingPushable.push(dto.getPositionId());
        // The response is TRUE whenever save and push both return. Failures reach the caller as
        // exceptions rather than as FALSE.
        return ResponseEntity.ok(Boolean.TRUE);
    }

}
