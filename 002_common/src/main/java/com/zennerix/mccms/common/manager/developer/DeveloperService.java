/*
 * Declares developer-management operations: a paged developer search built from the current user
 * and a query object, and a lookup of a developer's most recent login IP records.
 */
package com.zennerix.mccms.common.manager.developer;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.model.developer.DeveloperLastLoginIpVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;

import java.util.List;

/**
 * The page method takes the caller's user alongside the query, while the last-login-IP lookup
 * needs only a developer ID.
 */
public interface DeveloperService {

    /**
     * 分页查询开发者
     *
     * @param user             当前用户实体
     * @param developerQueryDTO 开发者分页查询条件
     * @return IPage<DeveloperFacadeVO>
     */
    IPage<DeveloperFacadeVO> page(final UserVo user, final DeveloperFacadeQueryDTO developerQueryDTO);

    /**
     * 开发者最后登进IP
     *
     * @param developerId 开发者ID
     * @return List<DeveloperLastLoginIpVO>
     */
    List<DeveloperLastLoginIpVO> getProvideLastLoginIpInfo(final Long developerId);
}
