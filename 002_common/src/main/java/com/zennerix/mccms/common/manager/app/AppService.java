package com.zennerix.mccms.common.manager.app;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.model.app.AppAuditDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeVO;
import com.zennerix.mcssp.facade.model.app.AppWaitingAuditFacadeVO;

public interface AppService {
    /**
     * 应用分页查询
     *
     * @param user          用户信息
     * @param appQueryDTO   查询入参
     * @return IPage<AppFacadeVO>
     */
    IPage<AppFacadeVO> page(final UserVo user, final AppFacadeQueryDTO appQueryDTO);

    /**
     * 获取应用审核分页列表
     *
     * @param user          用户信息
     * @param appName       应用名称
     * @param developerName 开发者名称
     * @param developerIds  开发者ID列表
     * @param auditStatus   审核状态
     * @param channelId     项目来源
     * @param startDate     审核开始日期
     * @param endDate       审核截至日期
     * @param pageNum       页码
     * @return IPage<AppWaitingAuditFacadeVO>
     */
    IPage<AppWaitingAuditFacadeVO> getAuditPage(final UserVo user, final String appName, final String developerName, final String developerIds, final Integer auditStatus, final Long channelId, final Integer startDate, final Integer endDate, final Integer pageNum);

    /**
     * 应用审核
     *
     * @param user          用户信息
     * @param appAuditDTO   审核入参
     * @return Boolean
     */
    Boolean audit(final UserVo user, final AppAuditDTO appAuditDTO);
}
