/*
 * Serves the REST endpoints under /position/sdkRounds, which read and replace a position's SDK
 * round configuration; each round carries timing limits and a list of channels. Saving validates
 * the rounds when any are sent, stores them through IPositionSdkRoundsService, logs the payload
 * and then pushes the position id through PositionSdkRoundsConfigPushable, in that order. Reading
 * returns all rounds for one position from the service.
 */
package com.zennerix.mccms.controller.position;

import com.zennerix.mccms.common.core.entity.PositionSdkRoundsConfig;
import com.zennerix.mccms.common.core.service.IPositionSdkChannelConfigLogService;
import com.zennerix.mccms.common.core.service.IPositionSdkRoundsService;
import com.zennerix.mccms.common.helper.constant.CommonConstant;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.position.PositionSdkRoundsAllConfigDTO;
import com.zennerix.mccms.common.model.position.PositionSdkRoundsDTO;
import com.zennerix.mccms.common.pushable.PositionSdkRoundsConfigPushable;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mcssp.common.enums.position.PositionSdkConfigChannelEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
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
 * @Description 广告位sdk轮次配置
 */
@RestController
@RequestMapping("/position/sdkRounds")
public class PositionSdkRoundsController extends HelperBaseController {


    /**
     * Stores and reads the round configuration for a position.
     */
    @Autowired
    private IPositionSdkRoundsService positionSdkRoundsService;

    /**
     * Pushes the position's round configuration by position id after each save.
     */
    @Autowired
    private PositionSdkRoundsConfigPushable positionSdkConfigPushable;

    /**
     * Records each saved round payload.
     */
    @Autowired
    private IPositionSdkChannelConfigLogService positionSdkChannelConfigLogService;

    /**
     * 增加配置信息
     *
     * @return
     */
    @PostMapping("/addConfig")
    public ResponseEntity<Boolean> addConfig(@Validated @RequestBody PositionSdkRoundsAllConfigDTO dto) {

        // Validation runs only for a non-empty round list, so a null or empty list skips every
        // check and is still saved, logged and pushed. A false result gives one generic message,
        // but some rules throw their own message from inside validateConfigArgs.
        if (CollectionUtils.isNotEmpty(dto.getSdkRoundsList()) && !validateConfigArgs(dto)) {
            throw new McCmsException("请检查参数规则正确");
        }
        // The log and the push follow the save and run only if it returns without throwing.
        positionSdkRoundsService.addConfig(dto);
        //记录日志
        positionSdkChannelConfigLogService.add(dto);
        //推送
        positionSdkConfigPushable.push(dto.getPositionId());
        return ResponseEntity.ok(Boolean.TRUE);
    }

    /**
     * 根据广告位查询轮次配置
     */
    @GetMapping("/getConfigList")
    public ResponseEntity<PositionSdkRoundsAllConfigDTO> getConfigList(@RequestParam("positionId") String positionId) {
        return ResponseEntity.ok(positionSdkRoundsService.getConfigList(positionId));
    }

    /**
     * 判断是否合格
     *
     * @param dto
     * @return
     */
    private boolean validateConfigArgs(PositionSdkRoundsAllConfigDTO dto) {
        // Works in two passes over the rounds. The first requires every round not marked CLOSE to
        // have an open channel; the second checks fields and returns false at the first broken
        // rule.
        List<PositionSdkRoundsDTO> configs = dto.getSdkRoundsList();
        //至少要开启1个
        for (PositionSdkRoundsDTO e : configs) {
            // A round with null status is not CLOSE, so it also gets this check before the later
            // null-status rule can reject it.
            if (CommonConstant.StatusFlag.CLOSE.equals(e.getStatus())) {
                continue;
            }
            List<PositionSdkRoundsConfig> sdkRoundsConfigList = e.getSdkRoundsConfigList();
            // A null channel list is treated as empty, so an active round without channels throws
            // here.
            List<PositionSdkRoundsConfig> openDsp = Optional.ofNullable(sdkRoundsConfigList).orElse(new ArrayList<>()).stream().filter(cfg -> CommonConstant.StatusFlag.OPEN.equals(
                    cfg.getStatus())).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(openDsp)) {
                throw new McCmsException("开启的轮次至少需要开启一个渠道");
            }
        }

        for (PositionSdkRoundsDTO c : configs) {
            if (c.getSort() == null) {
                return false;
            }
            // Timeout and maximum wait must both be present and at least 1.
            if (c.getTimeout() == null || c.getTimeout() < 1) {
                return false;
            }
            if (c.getMaxWaitTime() == null || c.getMaxWaitTime() < 1) {
                return false;
            }
            // A maximum wait beyond the timeout throws instead of returning false. For example,
            // timeout 500 with a maximum wait of 600 fails, while 500 with 500 passes.
            if (c.getMaxWaitTime() > c.getTimeout()) {
                throw new McCmsException("最大等待时间不能超过超时时间");
            }
            if (c.getStatus() == null) {
                return false;
            }
            //校验子集
            List<PositionSdkRoundsConfig> sdkRoundsConfigList = c.getSdkRoundsConfigList();
            // Closed rounds must still carry at least one channel; they are exempt only from the
            // open-channel rule above.
            if (CollectionUtils.isEmpty(sdkRoundsConfigList)) {
                return false;
            }
            //判断子集
            for (PositionSdkRoundsConfig positionSdkRoundsConfig : sdkRoundsConfigList) {
                // Each channel needs a type known to PositionSdkConfigChannelEnum.get, a sort and
                // a status.
                PositionSdkConfigChannelEnum positionSdkConfigChannelEnum = PositionSdkConfigChannelEnum.get(positionSdkRoundsConfig.getChannelType());
                if (positionSdkConfigChannelEnum == null) {
                    return false;
                }
                if (positionSdkRoundsConfig.getSort() == null) {
                    return false;
                }
                if (positionSdkRoundsConfig.getStatus() == null) {
                    return false;
                }
                // BXM channels need both minCpm and maxCpm and skip the rest. Every other type,
                // BACKUP included, needs avgCpm, an application id and a channel position id.
                if (PositionSdkConfigChannelEnum.BXM == positionSdkConfigChannelEnum) {
                    if (positionSdkRoundsConfig.getMinCpm() == null || positionSdkRoundsConfig.getMaxCpm() == null) {
                        return false;
                    }
                    continue;
                }
                if (positionSdkRoundsConfig.getAvgCpm() == null || StringUtils.isBlank(positionSdkRoundsConfig.getChannelApplicationId())
                        || StringUtils.isBlank(positionSdkRoundsConfig.getChannelPositionId())) {
                    return false;
                }
            }
        }
        return true;
    }

}
