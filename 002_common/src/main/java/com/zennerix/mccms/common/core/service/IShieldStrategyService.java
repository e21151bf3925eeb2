package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.ShieldStrategy;
import com.zennerix.mccms.common.model.position.PositionRefShieldStrategyVO;
import com.zennerix.mccms.common.model.position.ShieldStrategyRelationPositionVO;
import com.zennerix.mcssp.common.entity.IDAndNameVO;

import java.util.List;

/**
 * <p>
 *  应用屏蔽广告的策略 服务类
 * </p>
 *
 */
public interface IShieldStrategyService extends IService<ShieldStrategy> {

    /**
     * 品牌屏蔽/关联候选策略
     * @param dspIdList
     * @return
     */
    List<IDAndNameVO> getIdAndNameList(List<Long> dspIdList);

    /**
     * 获取关联入口
     * @param page
     * @param shieldStrategyId
     * @return
     */
    IPage<ShieldStrategyRelationPositionVO> getRelationPosition(Page page, Long shieldStrategyId);

    /**
     * 获取关联的品牌屏蔽策略信息
     * @param positionId
     * @return
     */
    List<PositionRefShieldStrategyVO> getRefShieldStrategy(String positionId);

    /**删除结果
     * 删除关联入口
     * @param id
     * @return boolean true:成功，false：失败
     */
    boolean removeRelationPositionById(Long id);
}
