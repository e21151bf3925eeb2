/*
 * Serves the /advertPoint REST endpoints for listing, saving, updating, reading and switching
 * advert points, and for pushing data-log requests. Most handlers pass their bound parameters
 * straight to AdvertPointService and wrap the result in a 200 response. The dataLog handler first
 * runs checkDataLogParam. That check asks PositionIntegration for the SSP position and
 * IPositionDspPosService for its DSP link rows. Only when both checks pass is the DTO handed to
 * DataLogPushable; otherwise McCmsException is thrown and nothing is pushed.
 */
package com.zennerix.mccms.controller.dsp;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.AdvertPoint;
import com.zennerix.mccms.common.core.entity.PositionDspPos;
import com.zennerix.mccms.common.core.service.AdvertPointService;
import com.zennerix.mccms.common.core.service.IPositionDspPosService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.model.dsp.AdvertPointPageDTO;
import com.zennerix.mccms.common.model.dsp.AdvertPointVO;
import com.zennerix.mccms.common.model.dsp.DataLogDTO;
import com.zennerix.mccms.common.pushable.DataLogPushable;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;
import com.zennerix.warcar.aspect.before.LogBefore;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.util.CollectionUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/advertPoint")
public class AdvertPointController extends HelperBaseController {
  @Autowired
  private AdvertPointService advertPointService;
  @Autowired
  private DataLogPushable dataLogPushable;
  @Autowired
  private IPositionDspPosService iPositionDspPosService;
  @Autowired
  private PositionIntegration positionIntegration;

  @GetMapping(value = "page")
  public ResponseEntity<IPage<AdvertPoint>> page(Page<AdvertPoint> page, AdvertPointPageDTO param) {
    return ResponseEntity.ok(advertPointService.pageList(page, param));
  }

  @LogBefore(operType = "/advertPoint/save", keyName = "保存广告端点信息")
  @PostMapping(value = "save")
  public ResponseEntity<Boolean> saveInfo(@Validated @RequestBody AdvertPoint param) {
    return ResponseEntity.ok(advertPointService.saveInfo(param));
  }

  @LogBefore(operType = "/advertPoint/update", keyName = "修改广告端点信息")
  @PostMapping(value = "update")
  public ResponseEntity<Boolean> updateInfo(@Validated @RequestBody AdvertPoint param) {
    return ResponseEntity.ok(advertPointService.updateInfo(param));
  }

  @GetMapping(value = "detail")
  public ResponseEntity<AdvertPoint> detail(Long id) {
    return ResponseEntity.ok(advertPointService.detail(id));
  }

  @LogBefore(operType = "/advertPoint/operate", keyName = "广告端点开关操作")
  @PostMapping(value = "operate")
  public ResponseEntity<Boolean> operate(@Validated @RequestBody AdvertPoint param) {
    return ResponseEntity.ok(advertPointService.operate(param));
  }

  @GetMapping(value = "getAdvertPoint")
  public ResponseEntity<List<AdvertPointVO>> getAdvertPointByDspId(Long dspId) {
    return ResponseEntity.ok(advertPointService.getAdvertPointByDspId(dspId));
  }

  @GetMapping(value = "getPointAppInfoOrPositionInfo")
  public ResponseEntity<List<AdvertPointVO>> getPointAppInfoOrPositionInfo(Integer type) {
    return ResponseEntity.ok(advertPointService.getPointAppInfoOrPositionInfo(type));
  }

  @PostMapping(value = "dataLog")
  public ResponseEntity<Boolean> dataLog(@Validated @RequestBody DataLogDTO param) {
    // Validation runs before the push, so a request for an unknown or closed position, or one
    // whose first DSP link is not opened, fails without reaching DataLogPushable.
    if (!checkDataLogParam(param)) {
      throw new McCmsException("查询失败，请检查ssp广告位流量分配的配置是否有误！");
    }
    dataLogPushable.push(param);
    // Responds true once push returns without throwing.
    return ResponseEntity.ok(true);
  }

  /**
   * 保存收益数据库数据前，校验positionId/dspId "是否"在平台关联表中
   * 检测该广告位 是否"关闭"
   * @param param
   * @return true 成功 false 失败
   */
  private boolean checkDataLogParam(DataLogDTO param) {
    //检测ssp广告位状态
    PositionFacadeVO positionFacadeVO = positionIntegration.findByPositionId(param.getSspPositionId());
    // A null lookup result means the SSP position id is unknown, so the check fails.
    if (Objects.isNull(positionFacadeVO)) {
      return Boolean.FALSE;
    }
    // A closedFlag of 1 rejects the request; any other value, such as 0, lets the check continue.
    if (positionFacadeVO.getClosedFlag().intValue() == 1) {
      return Boolean.FALSE;
    }
    // Looks up link rows matching all three ids from the DTO: the SSP position, the DSP and the
    // advert point position.
    List<PositionDspPos> positionDspPosList = iPositionDspPosService.getByPositionIdAndDspId(param.getSspPositionId(),param.getDspId(),param.getAdvertPointPositionId());
    if (CollectionUtils.isEmpty(positionDspPosList)) {
      return Boolean.FALSE;
    }
    // Only the first returned row is consulted, so rows with opened values [1, 0] pass while [0,
    // 1] fail.
    if (positionDspPosList.get(0).getOpened().intValue() == 0) {
      return Boolean.FALSE;
    }
    return Boolean.TRUE;
  }

}
