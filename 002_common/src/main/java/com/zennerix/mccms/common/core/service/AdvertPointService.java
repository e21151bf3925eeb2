package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.AdvertPoint;
import com.zennerix.mccms.common.model.dsp.AdvertPointPageDTO;
import com.zennerix.mccms.common.model.dsp.AdvertPointVO;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

/**
 * 广告位服务
 *
 **/
public interface AdvertPointService extends BaseService<AdvertPoint> {
    /**
     * 列表查询
     *
     * @param advertPointPage
     * @param dto
     * @return
     */
    IPage<AdvertPoint> pageList(Page<AdvertPoint> advertPointPage, AdvertPointPageDTO dto);

    /**
     * 添加广告位
     *
     * @param advertPoint 广告位信息实体
     */
    @Transactional(rollbackFor = Exception.class)
    boolean saveInfo(AdvertPoint advertPoint);

    /**
     * 编辑广告位
     *
     * @param advertPoint 广告位信息实体
     */
    @Transactional(rollbackFor = Exception.class)
    Boolean updateInfo(AdvertPoint advertPoint);

    /**
     * 广告位详情
     *
     * @param id
     * @return
     */
    AdvertPoint detail(Long id);

    /**
     * 操作：防沉迷，开屏挂载，自动刷新，权重刷新
     * @param advertPoint
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    Boolean operate(AdvertPoint advertPoint);

    /**
     * 根据dspId查询DSP下所有广告位
     *
     * @param dspId DSP ID
     * @return
     */
    List<AdvertPointVO> getAdvertPointByDspId(Long dspId);

    /**
     * 根据vo枚举 查询广告全量 MEDIA_POS_ENUM 广告位信息 APP_ENUM 应用信息 OTHER_ENUM其他(代表无用户状态列表)
     *
     * @param type
     * @return
     */
    List<AdvertPointVO> getPointAppInfoOrPositionInfo(Integer type);

    /**
     * 广告位配置同步到算法
     */
    Boolean syncAdvertPointConfigToCalc();
}
