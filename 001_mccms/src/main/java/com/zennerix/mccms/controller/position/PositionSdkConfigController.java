/*
 * Serves the REST endpoints under /position/sdkconfig, which read and replace a position's SDK
 * channel configuration and switch the backup channel's status, forwarding the data to remote
 * integrations. Saving runs a fixed sequence. validateConfigArgs checks the payload, then the
 * position is looked up to see whether bidding is enabled, and the current user is stamped as
 * modifier. The integration then stores the configs, and a log entry is written only when that
 * call reports success. Reading and the backup status switch pass straight through to
 * PositionSdkConfigIntegration.
 */
package com.zennerix.mccms.controller.position;

import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.service.IPositionSdkChannelConfigLogService;
import com.zennerix.mccms.common.helper.constant.CommonConstant;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.integration.ssp.position.PositionSdkConfigIntegration;
import com.zennerix.mccms.common.model.position.PositionSdkConfigUpdateChannelStatusDTO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mcssp.common.enums.position.PositionSdkConfigChannelEnum;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeDTO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeVO;
import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 广告位sdk配置
 */
@RestController
@RequestMapping("/position/sdkconfig")
public class PositionSdkConfigController extends HelperBaseController {

    private static final Logger log = LoggerFactory.getLogger(PositionSdkConfigController.class);

    /**
     * Remote integration that stores, lists and updates the SDK channel configs.
     */
    @Autowired
    private PositionSdkConfigIntegration positionSdkConfigIntegration;

    /**
     * Records the payload of each save the integration reports as successful.
     */
    @Autowired
    private IPositionSdkChannelConfigLogService positionSdkChannelConfigLogService;

    /**
     * Used here only to read the position's bidding flag before saving.
     */
    @Autowired
    private PositionIntegration positionIntegration;


    /**
     * 添加配置信息
     *
     * @return
     */
    @PostMapping("/addConfig")
    public ResponseEntity<Boolean> addConfig(@RequestBody PositionSdkConfigFacadeDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // Every rule broken in validateConfigArgs produces this one generic message, because that
        // method only returns a boolean.
        if (!validateConfigArgs(dto)) {
            throw new McCmsException("请检查参数规则正确");
        }
        //广告位开启竞价时，只允许配置BXM和备用渠道
        String positionId = dto.getPositionId();
        // When bidding is enabled, only BXM and BACKUP channels may appear. A single config of any
        // other channel type rejects the whole request, while with bidding off this block adds no
        // restriction.
        PositionFacadeVO positionFacadeVO = positionIntegration.findByPositionId(positionId);
        if (CommonConstant.StatusFlag.OPEN.equals(positionFacadeVO.getIsEnableBidding())) {
            List<PositionSdkConfigFacadeDTO.SdkConfig> configList = dto.getConfigs();
            if (CollectionUtils.isNotEmpty(configList)) {
                HashSet<String> filterChannelCode = Sets.newHashSet(PositionSdkConfigChannelEnum.BXM.getCode(),
                        PositionSdkConfigChannelEnum.BACKUP.getCode());
                List<PositionSdkConfigFacadeDTO.SdkConfig> positionSdkConfigList = configList.stream().filter(p -> {
                    return !filterChannelCode.contains(p.getChannelType());
                }).collect(Collectors.toList());
                if (positionSdkConfigList.size() > 0) {
                    throw new McCmsException("当前广告位为bidding广告位，不支持更改配置，如需配置，请先关闭bidding功能！");
                }
            }

        }

        //然后走常规的保存
        UserVo user = getUser(request, response);
        // The modifier is set on the DTO before the save so the integration receives it, and the
        // same DTO is then logged.
        dto.setModifier(user.getUsername());
        Boolean result = positionSdkConfigIntegration.addConfig(dto);
        // The log is written only when the integration returns true; a false result is returned to
        // the caller with nothing logged.
        if (result) {
            //记录日志
            positionSdkChannelConfigLogService.add(dto);
        }
        return ResponseEntity.ok(result);

    }

    /**
     * 查询广告位的配置信息
     *
     * @param positionId
     * @return
     */
    @GetMapping("/getConfigList")
    public ResponseEntity<List<PositionSdkConfigFacadeVO>> getConfigList(@RequestParam("positionId") String positionId) {
        return ResponseEntity.ok(positionSdkConfigIntegration.getConfigList(positionId));
    }

    /**
     * 判断是否合格
     *
     * @param dto
     * @return
     */
    private boolean validateConfigArgs(PositionSdkConfigFacadeDTO dto) {
        // Returns false at the first broken rule. Configs must be non-empty and positionId
        // non-blank, and each config needs a sort and a channel type that
        // PositionSdkConfigChannelEnum.get recognises.
        String positionId = dto.getPositionId();
        List<PositionSdkConfigFacadeDTO.SdkConfig> configs = dto.getConfigs();
        if (CollectionUtils.isEmpty(configs)) {
            return false;
        }
        if (StringUtils.isBlank(positionId)) {
            return false;
        }
        for (PositionSdkConfigFacadeDTO.SdkConfig c : configs) {
            if (c.getSort() == null) {
                return false;
            }
            if (StringUtils.isBlank(c.getChannelType())) {
                return false;
            }
            PositionSdkConfigChannelEnum positionSdkConfigChannelEnum = PositionSdkConfigChannelEnum.get(c.getChannelType());
            if (positionSdkConfigChannelEnum == null) {
                return false;
            }
            // BXM and BACKUP entries need only an id and skip the channel-side checks. Every other
            // channel must give its application id, channel position id and status.
            if (PositionSdkConfigChannelEnum.BXM == positionSdkConfigChannelEnum ||
                    PositionSdkConfigChannelEnum.BACKUP == positionSdkConfigChannelEnum) {
                if (c.getId() == null) {
                    return false;
                }
                continue;
            }
            if (StringUtils.isBlank(c.getChannelApplicationId()) || StringUtils.isBlank(c.getChannelPositionId()) || c.getStatus() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 可以修改备用广告状态
     */
    @PutMapping("/updateBackupChannelStatus")
    public ResponseEntity<Boolean> addConfig(@RequestBody PositionSdkConfigUpdateChannelStatusDTO dto, HttpServletRequest request, HttpServletResponse response) {
        // The channel type is fixed to BACKUP, so this endpoint can only change the backup
        // channel; only the position id and status are read from the body.
        return ResponseEntity.ok(positionSdkConfigIntegration.updateChannelStatus(dto.getPositionId(), PositionSdkConfigChannelEnum.BACKUP.getCode(), dto.getStatus()));
    }


}
