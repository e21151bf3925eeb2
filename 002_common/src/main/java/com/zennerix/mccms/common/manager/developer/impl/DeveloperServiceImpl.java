/*
 * Serves developer listing under the MJ filter rule. It also finds apps owned by other developers
 * whose last login came from the same IP as a given developer. That lookup chains three remote
 * calls: fetch the developer, list developers by that IP, then page their apps with size -1. Each
 * app is then copied into a DeveloperLastLoginIpVO.
 */
package com.zennerix.mccms.common.manager.developer.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.ssp.app.AppIntegration;
import com.zennerix.mccms.common.integration.ssp.developer.DeveloperIntegration;
import com.zennerix.mccms.common.manager.developer.DeveloperService;
import com.zennerix.mccms.common.model.developer.DeveloperLastLoginIpVO;
import com.zennerix.mcssp.facade.model.app.AppFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 开发者管理
 */
@Service
public class DeveloperServiceImpl implements DeveloperService {

    @Autowired
    private DeveloperIntegration developerIntegration;
    @Autowired
    private AppIntegration appIntegration;

    @Override
    public IPage<DeveloperFacadeVO> page(final UserVo user, final DeveloperFacadeQueryDTO developerQueryDTO) {
        // 媒介只能查看自己的开发者
        if (UserRoleUtil.isMj(user)) {
            developerQueryDTO.setMjCode(user.getUsername());
        }
        return developerIntegration.page(developerQueryDTO);
    }

    /**
     * 与该开发者最后登录IP相同的其他开发者的应用
     */
    @Override
    public List<DeveloperLastLoginIpVO> getProvideLastLoginIpInfo(final Long developerId) {
        DeveloperFacadeVO developer = developerIntegration.get(developerId);
        // An unknown developer or a blank IP returns an empty list before any further remote call.
        if (developer == null || StringUtils.isBlank(developer.getLastLoginIp())) {
            return Collections.emptyList();
        }
        DeveloperFacadeQueryDTO developerQueryDTO = new DeveloperFacadeQueryDTO();
        developerQueryDTO.setLastLoginIp(developer.getLastLoginIp());
        List<Long> developerIds = developerIntegration.list(developerQueryDTO).stream()
                .map(DeveloperFacadeVO::getId).filter(id -> !id.equals(developerId)).collect(Collectors.toList());
        // Returns early so that no app query is sent when no other developer shares the IP.
        if (developerIds.isEmpty()) {
            return Collections.emptyList();
        }
        AppFacadeQueryDTO appQueryDTO = new AppFacadeQueryDTO();
        appQueryDTO.setDeveloperIds(developerIds);
        // MyBatis-Plus treats a negative size as no paging limit, so all matching apps come back
        // in one page if the remote side follows that convention.
        appQueryDTO.setSize(-1L);
        // If the app query fails, AppIntegration returns an empty page, so the result is an empty
        // list rather than an error. copyProperties copies the properties whose names match.
        return appIntegration.page(appQueryDTO).getRecords().stream().map(app -> {
            DeveloperLastLoginIpVO vo = new DeveloperLastLoginIpVO();
            BeanUtils.copyProperties(app, vo);
            return vo;
        }).collect(Collectors.toList());
    }
}
