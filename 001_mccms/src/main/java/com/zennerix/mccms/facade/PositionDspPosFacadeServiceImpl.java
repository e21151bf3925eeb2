/*
 * Remote facade that attaches a DSP to an ad position during SSP sync and binds the matching
 * interact template. The inspire-video path reads the position's current DSP configuration and
 * adds the PANGU DSP if it is missing. It then saves the config, pushes the position to the
 * dispatcher and updates the synced template id. The inspire-pg path only binds the template, and
 * the videotex path does nothing. The class extends ServiceImpl on TaskMapper, but its methods use
 * only the injected services.
 */
package com.zennerix.mccms.facade;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.PositionDspPos;
import com.zennerix.mccms.common.core.entity.Task;
import com.zennerix.mccms.common.core.mapper.TaskMapper;
import com.zennerix.mccms.common.core.service.EnvironmentService;
import com.zennerix.mccms.common.core.service.IPositionDspPosService;
import com.zennerix.mccms.common.helper.enums.DspStaticEnum;
import com.zennerix.mccms.common.model.position.PositionDspPosAnalyzeVO;
import com.zennerix.mccms.common.model.position.PositionDspPosConfigDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosConfigVO;
import com.zennerix.mccms.common.model.position.PositionDspPosDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosVO;
import com.zennerix.mccms.common.pushable.DispatcherAbPushable;
import com.zennerix.mccms.facade.constant.Constants;
import com.zennerix.mccms.facade.service.IPositionDspPosFacadeService;
import com.zennerix.warcar.utils.JsonHelper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 服务实现类
 * </p>
 */
@RestController
public class PositionDspPosFacadeServiceImpl extends ServiceImpl<TaskMapper, Task> implements IPositionDspPosFacadeService {

    private static final Logger log = LoggerFactory.getLogger(PositionDspPosFacadeServiceImpl.class);

    @Autowired
    private IPositionDspPosService positionDspPosService;

    @Autowired
    private EnvironmentService environmentService;

    @Autowired
    private DispatcherAbPushable dispatcherAbPushable;

    /**
     * 激励视频 新增 媒体 自动分配dsp 并绑定交互模板
     */
    @Override
    public ResponseEntity<Boolean> addSspSyncInspireVideoDsp(String positionId,
                                                             String dspPosid) {

        // The PANGU DSP id is looked up from the environment service rather than fixed.
        Long panguDspId = environmentService.getDspId(DspStaticEnum.PANGU);

        PositionDspPosVO positionDspPosVO = positionDspPosService.getConfig(positionId);
        List<PositionDspPosConfigVO> positionDspPosConfigVOList = positionDspPosVO.getPositionDspPosConfigs();
        //无 dsp 列表 ， 分配盘古 dsp  且 绑定模板
        if (CollectionUtils.isEmpty(positionDspPosConfigVOList)) {
            positionDspPosService.addDsp(positionId, DspStaticEnum.PANGU, dspPosid);
        } else {
            //有dsp 列表  , 已关联盘古 dsp 则直接返回
            for (PositionDspPosConfigVO positionDspPosConfig : positionDspPosConfigVOList) {
                for (PositionDspPosAnalyzeVO positionDspPosAnalyzeVO : positionDspPosConfig.getPositionDspPosList()) {
                    // If any config already holds the PANGU DSP id, the call ends here with true.
                    // In that case the config save, the push and the template binding are all
                    // skipped.
                    if (panguDspId.equals(positionDspPosAnalyzeVO.getDspId())) {
                        return ResponseEntity.ok(true);
                    }
                }
            }
            //有dsp列表   ，  关联盘古 dsp  保存
            Date createTime = new Date();
            // Round-tripping the VO through JSON builds an editable DTO of the same shape, so the
            // existing configs are saved back together with the new entry.
            String voJsonConfig = JsonHelper.convert(positionDspPosVO);

            PositionDspPosDTO positionDspPosDTO = JsonHelper.convert(voJsonConfig, PositionDspPosDTO.class);
            positionDspPosDTO.setCreateUser("admin");
            positionDspPosDTO.setCreateTime(createTime);
            // Only the first config receives the new PANGU entry; any others are saved unchanged.
            PositionDspPosConfigDTO positionDspPosConfigDTO = positionDspPosDTO.getPositionDspPosConfigs().get(0);
            List<PositionDspPos> positionDspPosList = positionDspPosConfigDTO.getPositionDspPosList();
            PositionDspPos panguPositionDspPos = new PositionDspPos();
            panguPositionDspPos.setPositionId(positionId);
            panguPositionDspPos.setConfigId(positionDspPosConfigDTO.getId());
            panguPositionDspPos.setDspId(panguDspId);
            panguPositionDspPos.setDspPosid(dspPosid);
            // The new binding starts with a base price of zero, the fixed averaging type and the
            // opened state.
            panguPositionDspPos.setDspBasePrice(new BigDecimal("0"));
            panguPositionDspPos.setAvgType(PositionDspPos.FIXED);
            // The priority follows the last entry in list order: if the last entry has priority 3,
            // the new one gets 4, and an empty list gives 1.
            panguPositionDspPos.setPriority(positionDspPosList.isEmpty() ? 1 : positionDspPosList.get(positionDspPosList.size() - 1).getPriority() + 1);
            panguPositionDspPos.setOpened(Constants.Opened.OPENED.getType());
            panguPositionDspPos.setCreateUser("admin");
            panguPositionDspPos.setCreateTime(createTime);
            panguPositionDspPos.setModifyUser("admin");
            panguPositionDspPos.setModifyTime(createTime);
            positionDspPosList.add(panguPositionDspPos);

            positionDspPosService.saveConfig(positionDspPosDTO);

            // The dispatcher is notified only after the config has been saved.
            dispatcherAbPushable.push(positionDspPosDTO.getPositionId());
        }
        // Reached both when no configs existed and after PANGU was added, but not when PANGU was
        // already present.
        positionDspPosService.updateSyncInteractPositionTemplateId(positionId, dspPosid);

        return ResponseEntity.ok(true);
    }

    /*
     * 插图改版  新增 媒体  自动绑定交互模板
     *
     */
    @Override
    public ResponseEntity<Boolean> addSspSyncInspirePg(String positionId,
                                                           String dspPosid) {
        log.info("=============================海外同步  自动绑定模板");

        // No DSP is assigned here; only the template binding is updated.
        positionDspPosService.updateSyncInteractPositionTemplateId(positionId, dspPosid);
        return ResponseEntity.ok(true);
    }

    /**
     * 视频改版 新增 媒体 同步，已废弃，不做任何处理
     */
    @Deprecated
    @Override
    public ResponseEntity<Boolean> addSspSyncVideotexDsp(String positionId,
                                                         String dspPosid) {
        // Returns true without touching any state.
        return ResponseEntity.ok(true);
    }

}
