package com.zennerix.mccms.common.core.service;

import com.zennerix.mccms.common.core.entity.PositionDspPos;
import com.zennerix.mccms.common.core.entity.PositionDspPosConfig;
import com.zennerix.mccms.common.core.entity.PositionDspPosPriceConfig;
import com.zennerix.mccms.common.helper.enums.DspStaticEnum;
import com.zennerix.mccms.common.model.position.PositionDspPosDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosMediaBundleConfigEditVO;
import com.zennerix.mccms.common.model.position.PositionDspPosPriceConfigEditVO;
import com.zennerix.mccms.common.model.position.PositionDspPosVO;
import com.zennerix.mccms.common.model.position.PriceConfigResponseVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 入口DSP广告配置表(比如百度,盘古等等) 服务类
 * </p>
 *
 */
public interface IPositionDspPosService extends BaseService<PositionDspPos> {

    /**
     * Loads one DSP ad configuration record by its id. Note that saveConfig below declares
     * rollbackFor = Exception.class, so under Spring's transaction proxy a checked exception also
     * rolls back everything that method writes, not only runtime exceptions.
     */
    PositionDspPos getDetail(Long id);

    /**
     * 根据positionDspPosConfigId获取id
     * @param ids
     * @return
     */
    List<PositionDspPos> getByDspId(List<Long> ids);

    /**
     * 根据Id获取
     * @param configIds
     * @return
     */
    List<Long> getByConfigId(List<Long> configIds);

    /**
     * 根据入口ID和dspId获取Id
     * @param positionId
     * @param dspId
     * @return
     */
    List<PositionDspPos> getByPositionIdAndDspId(String positionId, Long dspId,String dspPosId);

    /**
     * 根据入口ID和数据库effect模糊查询DspId
     * @param positionId
     * @return
     */
    List<PositionDspPos> getByLikeSelect(String positionId, Long dspId,String dspPosId);

    /**
     * 获取入口DSP广告配置
     * @param positionId
     * @return
     */
    PositionDspPosVO getConfig(String positionId);

    /**
     * 保存入口DSP广告配置
     * @param positionDspPosDTO
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    Boolean saveConfig(PositionDspPosDTO positionDspPosDTO);

    /**
     * 磐固配置DSP之后的处理
     * @param positionDspPosDTO
     */
    void configPanguDspAfterHandle(PositionDspPosDTO positionDspPosDTO);

    /**
     * 更新根据 positionId 更新最新 syncInteractPositionTemplateId
     * @Param positionId 入口id
     * @Param syncInteractPositionTemplateId 模板id
     */
    void updateSyncInteractPositionTemplateId(String positionId, String syncInteractPositionTemplateId);

    /**
     * 根据positionId,dspStaticEnum,dspPosid添加dsp广告位
     * @Param positionId 入口id
     * @Param dspStaticEnum DSP
     * @Param dspPosid DSP广告位id
     */
    void addDsp(String positionId, DspStaticEnum dspStaticEnum, String dspPosid);

    /**
     * 配置DSP前验证
     * @param positionDspPosDTO 页面传过来的实体
     * @param dspPosConfigs 从数据库查出的配置
     */
    void saveConfigAndDsp(PositionDspPosDTO positionDspPosDTO, List<PositionDspPosConfig> dspPosConfigs);

    /**
     * 配置DSP存DSP
     * @param positionDspPosList 需要保存的DSP
     * @param dspPosConfig 配置实体
     * @param effect 配置所属效果
     * @param dspPosDTO 页面传来的实体
     * @param oldPositionDspPosMap 老配置的记录
     */
    void savePositionDspPos(List<PositionDspPos> positionDspPosList, PositionDspPosConfig dspPosConfig, String effect,
                            PositionDspPosDTO dspPosDTO, Map<Long, PositionDspPos> oldPositionDspPosMap);

    /**
     * 配置DSP存价格配置
     * @param priceConfigs 需要保存的价格配置
     * @param positionDspPos 配置DSP实体
     * @param effect 效果
     */
    void addPriceConfig(ArrayList<PositionDspPosPriceConfig> priceConfigs, PositionDspPos positionDspPos, String effect);

    /**
     * 编辑DSP价格配置
     * @param priceConfigs 编辑DSP价格配置的实体
     * @return 返回异常信息的List
     */
    List<PriceConfigResponseVO> editPriceConfig(List<PositionDspPosPriceConfigEditVO> priceConfigs);

    /**
     * 同步到项目系统
     * @param positionDspPosList
     */
    void projectEditPriceConfig(List<PositionDspPos> positionDspPosList);

    /**
     * 编辑DSP实时性配置
     * @param mediaBundleConfigEditVOList 要编辑的DSP实时性列表
     */
    void editMediaBundleConfig(List<PositionDspPosMediaBundleConfigEditVO> mediaBundleConfigEditVOList);

}
