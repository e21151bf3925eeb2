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
     * @param positionId   广告位ID
     * @param positionName 广告位名称
     * @param developerIds  开发者ID列表，多个用逗号隔开
     * @param auditStatus   审核状态
     * @param appId         应用ID
     * @param channelIds 项目ID列表，多个用逗号隔开
     * @param startTime 开始时间
     * @param endTime   截止时间
     * @param pageNum   页码
     * @return IPage<PositionAuditFacadeVO>
     */
    IPage<PositionAuditFacadeVO> getAuditPage(final UserVo user, final String positionId, final String positionName, final String developerIds, final Integer auditStatus, final Long appId, final String channelIds, final Integer startTime, final Integer endTime, final Integer pageNum);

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
     * @param terminalId 广告端点ID
     * @param scene      场景 0：大盘flow
     * @param assemblyId 广告组合ID
     * @return List<PositionFacadeVO>
     */
    List<PositionFacadeVO> listForSceneDsp(final String terminalId, final Integer scene, final Integer assemblyId);

    /**
     * 同步海外广告位id/channel_id
     *
     * @param positionIds List<String> 广告位id
     * @return Boolean
     */
    Boolean syncHaiWaiPositionId(final List<String> positionIds);
}
