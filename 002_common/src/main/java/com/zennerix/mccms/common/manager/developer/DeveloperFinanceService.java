package com.zennerix.mccms.common.manager.developer;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.model.developer.DeveloperFinanceAuditDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperAssignmentFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFinanceListFacadeVO;

/**
 * Finance settlement for developers: the assignment list, the audit queue, the audit decision and
 * the first identity audit. getAuditPage takes developerId as a primitive long, while the other
 * services use Long. Passing a null Long there throws NullPointerException on unboxing, so a
 * caller with no developer filter must pick a value itself. The other filters and the paging
 * values are boxed and may arrive as null. In getAssignmentPage, six Strings and Integers sit
 * between user and floorPricePermission, so a misordered call still compiles. In firstAudit,
 * status is the Boolean audit result, not a numeric status.
 */
public interface DeveloperFinanceService {

    /**
     * 开发者财务结算管理-分页
     * @param user      用户信息
     * @param keyword   开发者关键词
     * @param financeStatus 财务信息状态
     * @param appStatus 应用状态
     * @param positionStatus 广告位状态
     * @param mjCode    媒介编码
     * @param bdCode    BD编码
     * @param isOrderByDateDesc 是否按日期倒序
     * @param code      编码
     * @param current   页码
     * @param size      每页显示数量
     * @param areaType  区域
     * @param floorPricePermission 底价权限
     * @return IPage<DeveloperAssignmentFacadeVO>
     */
    IPage<DeveloperAssignmentFacadeVO> getAssignmentPage(final UserVo user,
                                                         final String keyword,
                                                         final Integer financeStatus,
                                                         final Integer appStatus,
                                                         final Integer positionStatus,
                                                         final String mjCode,
                                                         final String bdCode,
                                                         final Boolean isOrderByDateDesc,
                                                         final String code,
                                                         final Integer current,
                                                         final Integer size,
                                                         final Integer areaType,
                                                         final Integer floorPricePermission);

    /**
     * 开发者财务结算审核管理-分页
     *
     * @param user     用户信息
     * @param keyword  开发者关键词
     * @param mjCode   媒介编码
     * @param developerId 开发者ID
     * @param status   审核状态
     * @param current  页码
     * @param size     每页显示数量
     * @param areaType 区域
     * @return IPage<DeveloperFinanceListFacadeVO>
     */
    IPage<DeveloperFinanceListFacadeVO> getAuditPage(final UserVo user, final String keyword, final String mjCode, final long developerId, final Integer status, final Integer current, final Integer size, final Integer areaType);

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
