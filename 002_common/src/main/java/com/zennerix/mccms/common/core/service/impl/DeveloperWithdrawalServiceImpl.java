/*
 * Lists developer withdrawals for back-office review and moves them between states. findAll first
 * asks the developer integration which developers match the filters, then pages withdrawal rows
 * for only those developers and adds each developer's MJ, BD and area data. publish and audit
 * share find, which rejects unknown IDs, and update, which stamps the modifying user and time
 * before writing. Both act only on withdrawals in the APPLYING state.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.DeveloperBill;
import com.zennerix.mccms.common.core.entity.DeveloperWithdrawal;
import com.zennerix.mccms.common.core.mapper.DeveloperWithdrawalMapper;
import com.zennerix.mccms.common.core.service.IDeveloperWithdrawalService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.ssp.developer.DeveloperIntegration;
import com.zennerix.mccms.common.model.DeveloperWithdrawAuditDTO;
import com.zennerix.mccms.common.model.income.DeveloperBillDTO;
import com.zennerix.mccms.common.model.income.DeveloperWithdrawalVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 开发者提现 服务实现类
 * </p>
 */
@Service
public class DeveloperWithdrawalServiceImpl implements IDeveloperWithdrawalService {

    /** 申请提现中（状态与开发者账单一致，见 DeveloperWithdrawalVO.getStatusInfo） */
    public static final int APPLYING = 3;

    /** 提现拒绝 */
    public static final int REFUSED = 4;

    /** 已经提现 */
    public static final int PAID = 5;

    @Autowired
    private DeveloperWithdrawalMapper developerWithdrawalMapper;

    @Autowired
    private DeveloperIntegration developerIntegration;

    @Override
    public IPage<DeveloperWithdrawalVO> findAll(Page<DeveloperBill> page, DeveloperBillDTO dto) {
        // The developer integration resolves the developer filters (MJ code, keyword, area type);
        // the withdrawal query below filters only by developer ID and month.
        DeveloperFacadeQueryDTO developerQuery = new DeveloperFacadeQueryDTO();
        developerQuery.setMjCode(dto.getMj());
        developerQuery.setDeveloperKeyword(dto.getKeywords());
        developerQuery.setAreaType(dto.getAreaType());
        List<DeveloperFacadeVO> developers = developerIntegration.list(developerQuery);
        // With no matching developer, no withdrawal can match, so an empty page is returned
        // without querying the table. This also keeps the IN list below from being empty.
        if (CollectionUtils.isEmpty(developers)) {
            return new Page<>();
        }
        // Keyed by developer ID; if the integration returns the same ID twice, the first entry
        // wins.
        Map<Long, DeveloperFacadeVO> developerMap = developers.stream()
                .collect(Collectors.toMap(DeveloperFacadeVO::getId, Function.identity(), (v1, v2) -> v1));

        QueryWrapper<DeveloperWithdrawal> queryWrapper = new QueryWrapper<>();
        queryWrapper.in(DeveloperWithdrawal.DEVELOPER_ID, developerMap.keySet());
        // Month bounds are inclusive, and each applies only when its date string is non-blank, so
        // either end can be left open.
        queryWrapper.ge(StringUtils.isNotBlank(dto.getStartDate()), DeveloperWithdrawal.MONTH, dto.getStartDate());
        queryWrapper.le(StringUtils.isNotBlank(dto.getEndDate()), DeveloperWithdrawal.MONTH, dto.getEndDate());
        queryWrapper.orderByDesc(DeveloperWithdrawal.ID);
        IPage<DeveloperWithdrawal> withdrawals = developerWithdrawalMapper.selectPage(new Page<>(dto.getCurrent(), dto.getSize()), queryWrapper);

        // Copies page number, size and total from the entity page, so only the record type
        // changes.
        Page<DeveloperWithdrawalVO> result = new Page<>(withdrawals.getCurrent(), withdrawals.getSize(), withdrawals.getTotal());
        result.setRecords(withdrawals.getRecords().stream().map(withdrawal -> {
            DeveloperWithdrawalVO vo = new DeveloperWithdrawalVO();
            BeanUtils.copyProperties(withdrawal, vo);
            // Never null here, because the IN filter on developer IDs limits the records to keys
            // of developerMap.
            DeveloperFacadeVO developer = developerMap.get(withdrawal.getDeveloperId());
            vo.setMjCode(developer.getMjCode());
            vo.setMjName(developer.getMjName());
            vo.setBdCode(developer.getBdCode());
            vo.setBdName(developer.getBdName());
            vo.setAreaType(developer.getAreaType());
            return vo;
        }).collect(Collectors.toList()));
        return result;
    }

    /**
     * Marks a withdrawal as paid. Only an APPLYING withdrawal can be paid, so a refused or already
     * paid one raises an error.
     */
    @Override
    public Boolean publish(Long id) {
        DeveloperWithdrawal withdrawal = find(id);
        if (!Objects.equals(withdrawal.getStatus(), APPLYING)) {
            throw new McCmsException("提现不是申请提现中状态！");
        }
        return update(withdrawal.setStatus(PAID));
    }

    /**
     * Reviews an APPLYING withdrawal; a pass flag that is false or null sets it to REFUSED.
     */
    @Override
    public Boolean audit(DeveloperWithdrawAuditDTO dto) {
        DeveloperWithdrawal withdrawal = find(dto.getId());
        if (!Objects.equals(withdrawal.getStatus(), APPLYING)) {
            throw new McCmsException("提现不是申请提现中状态！");
        }
        return update(withdrawal.setStatus(Boolean.TRUE.equals(dto.getPass()) ? APPLYING : REFUSED));
    }

    /**
     * A null ID skips the database call and fails with the same not-found error as an unknown ID.
     */
    private DeveloperWithdrawal find(Long id) {
        DeveloperWithdrawal withdrawal = id == null ? null : developerWithdrawalMapper.selectById(id);
        if (withdrawal == null) {
            throw new McCmsException("没有对应的提现记录！");
        }
        return withdrawal;
    }

    /**
     * With no logged-in user, the modify user is set to null rather than failing. Returns true
     * only when at least one row was updated.
     */
    private Boolean update(DeveloperWithdrawal withdrawal) {
        UserVo user = UserRoleUtil.getUser();
        withdrawal.setModifyUser(user == null ? null : user.getUsername());
        withdrawal.setModifyTime(new Date());
        return developerWithdrawalMapper.updateById(withdrawal) > 0;
    }
}
