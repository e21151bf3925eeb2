package com.zennerix.mccms.common.manager.app;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.model.app.AppAuditDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.app.AppFacadeVO;
import com.zennerix.mcssp.facade.model.app.AppWaitingAuditFacadeVO;

/**
 * Admin-side app operations: paged listing, the waiting-audit queue and the audit decision. Each
 * method takes the acting user. In getAuditPage, developerKeyword, appKeyword and mjCode are all
 * Strings, and status, current, size and areaType are all Integers, so swapping two arguments of
 * the same type still compiles.
 */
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
     * @param user             用户信息
     * @param developerKeyword 开发者关键词
     * @param appKeyword       应用关键词
     * @param mjCode           媒介编码
     * @param status           审核状态
     * @param developerId      开发者ID
     * @param current          页码
     * @param size             每页显示数量
     * @param areaType         区域
     * @return IPage<AppWaitingAuditFacadeVO>
     */
    IPage<AppWaitingAuditFacadeVO> getAuditPage(final UserVo user, final String developerKeyword, final String appKeyword, final String mjCode, final Integer status, final Long developerId, final Integer current, final Integer size, final Integer areaType);

    /**
     * 应用审核
     *
     * @param user          用户信息
     * @param appAuditDTO   审核入参
     * @return Boolean
     */
    Boolean audit(final UserVo user, final AppAuditDTO appAuditDTO);
}
