package com.zennerix.mccms.common.manager.position;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.model.position.PositionAuditDTO;
import com.zennerix.mccms.common.model.position.PositionFlowDTO;
import com.zennerix.mccms.common.model.position.PositionFlowVO;
import com.zennerix.mccms.common.model.position.PositionListVO;
import com.zennerix.mcssp.facade.model.position.PositionAuditFacadeVO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * Ad position operations: listing, maintenance updates, parallel-bidding config, batch audit, flow
 * switching, base price and scene lookup. getAuditPage has four String parameters (three keywords
 * and mjCode) and four Integers (status, current, size, areaType). Its order differs from
 * AppService.getAuditPage, where mjCode comes before status and developerId. Same-typed arguments
 * can swap unnoticed at compile time. updateFlow returns a primitive boolean and records the
 * modifier as a plain String rather than a UserVo. Per its doc, type 0 opens the flow and 1 closes
 * it. The base price is returned as BigDecimal, so compare it with compareTo, not equals.
 */
public interface PositionService {

    /**
     * 广告位管理分页
     * @param user 用户实体
     * @param pageQueryDTO 查询参数
     * @return IPage<PositionListVO>
     */
    IPage<PositionListVO> page(final UserVo user, final PositionFacadeQueryDTO pageQueryDTO);

    /**
     * 更新广告位维护参数
     * @param user 用户实体
     * @param positionDTO 更新参数
     * @return Boolean
     */
    Boolean update(final UserVo user, final PositionFacadeDTO positionDTO);

    /**
     * 更新广告位并行竞价配置
     * @param user 用户实体
     * @param positionDTO 更新参数
     * @return Boolean
     */
    Boolean updateParallelSdkConfig(final UserVo user, final PositionFacadeDTO positionDTO);

    /**
     * 获取审核管理分页
     * @param user          用户实体
     * @param developerKeyword 开发者关键词
     * @param appKeyword    应用关键词
     * @param positionKeyword 广告位关键词
     * @param status        审核状态
     * @param developerId   开发者ID
     * @param mjCode        媒介编码
     * @param current       页码
     * @param size          每页显示数量
     * @param areaType      区域
     * @return IPage<PositionAuditFacadeVO>
     */
    IPage<PositionAuditFacadeVO> getAuditPage(final UserVo user, final String developerKeyword, final String appKeyword, final String positionKeyword, final Integer status, final Long developerId, final String mjCode, final Integer current, final Integer size, final Integer areaType);

    /**
     * 广告位批量审核
     * @param user          用户实体
     * @param positionAuditDTO 广告位实体
     * @return Boolean
     */
    Boolean batchAudit(final UserVo user, final PositionAuditDTO positionAuditDTO);

    /**
     * 广告位流量配置分页
     *
     * @param page         分页参数
     * @param positionFlowDTO  广告位流量DTO查询条件
     * @return IPage<PositionFlowVO>
     */
    IPage<PositionFlowVO> pageForFlow(final Page page, final PositionFlowDTO positionFlowDTO);

    /**
     * 广告位平台流量开关
     *
     * @param id        广告位ID
     * @param type      关闭标识 0：开启 1：关闭
     * @param value     修改人
     * @return boolean
     */
    boolean updateFlow(final String id, final Integer type, final String value);

    /**
     * 获取广告位基准价
     *
     * @param positionId 广告位ID
     * @return BigDecimal 基准价
     */
    BigDecimal getBasePrice(final String positionId);

    /**
     * 按场景获取广告位列表
     *
     * @param positionId    广告位ID
     * @param positionScene 广告位场景
     * @param informationFlowTemplate 信息流模板
     * @return List<PositionFacadeVO>
     */
    List<PositionFacadeVO> listForSceneDsp(final String positionId, final Integer positionScene, final Integer informationFlowTemplate);

    /**
     * 同步海外广告位id/channel_id
     *
     * @param positionIds List<String> 广告位id
     * @return Boolean
     */
    Boolean syncHaiWaiPositionId(final List<String> positionIds);
}
