package com.zennerix.mccms.common.manager.developer;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.model.developer.DeveloperFinanceAuditDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperAssignmentFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFinanceListFacadeVO;

public interface DeveloperFinanceService {

    /**
     * 开发者财务结算管理-分页
     * @param user      用户信息
     * @param realName  开发者姓名
     * @param type      结算类型
     * @param settlementState 结算状态
     * @param month     月份
     * @param deliveryStartTime 开始时间
     * @param deliveryEndTime   结束时间
     * @param status    状态
     * @param developerName 开发者名称
     * @param pageNo    页号
     * @param pageSize  每页显示数量
     * @param pageNum   页码
     * @param unitType  当前页面组件值，0:按人民币展示；1:以金币展示；2:以元展示
     * @return IPage<DeveloperAssignmentFacadeVO>
     */
    IPage<DeveloperAssignmentFacadeVO> getAssignmentPage(final UserVo user,
                                                         final String realName,
                                                         final Integer type,
                                                         final Integer settlementState,
                                                         final Integer month,
                                                         final String deliveryStartTime,
                                                         final String deliveryEndTime,
                                                         final Boolean status,
                                                         final String developerName,
                                                         final Integer pageNo,
                                                         final Integer pageSize,
                                                         final Integer pageNum,
                                                         final Integer unitType);

    /**
     * 开发者财务结算审核管理-分页
     *
     * @param user     用户信息
     * @param realName 开发者姓名
     * @param developerName 开发者名称
     * @param channelId     应用ID
     * @param paymentStatus  付款状态
     * @param startTime 开发者申请时间起
     * @param endTime   开发者申请时间止
     * @param pageNum   页码
     * @return IPage<DeveloperFinanceListFacadeVO>
     */
    IPage<DeveloperFinanceListFacadeVO> getAuditPage(final UserVo user, final String realName, final String developerName, final long channelId, final Integer paymentStatus, final Integer startTime, final Integer endTime, final Integer pageNum);

    /**
     * 审核
     * @param user     用户信息
     * @param auditDTO 审核入参
     * @return Boolean
     */
    Boolean audit(final UserVo user, final DeveloperFinanceAuditDTO auditDTO);
    /**
     * 初审开发者身份
     *
     * @param user   用户信息
     * @param id     开发者ID
     * @param status 审核结果
     * @return Boolean
     */
    Boolean firstAudit(final UserVo user, Long id, Boolean status);
}
