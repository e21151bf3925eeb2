/*
 * Manages monthly developer bills through MyBatis-Plus. init generates the previous calendar
 * month's bills once. publish moves bills from status 0 to 1, and deduction adds cash to a bill
 * that is still at status 0. The two paged queries first fetch matching developers from the
 * developer integration and limit bills to those developer ids. They then copy each bill into a
 * view object filled with developer details. A client sort field is used only if it resolves to a
 * real column in the bill table's MyBatis-Plus metadata.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.DeveloperBill;
import com.zennerix.mccms.common.core.mapper.DeveloperBillMapper;
import com.zennerix.mccms.common.core.service.IDeveloperBillService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.ssp.developer.DeveloperIntegration;
import com.zennerix.mccms.common.model.income.DeveloperBillDTO;
import com.zennerix.mccms.common.model.income.DeveloperBillVO;
import com.zennerix.mccms.common.model.income.DeveloperWithdrawalVO;
import com.zennerix.mccms.common.util.CmsUtils;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 开发者账单 服务实现类
 * </p>
 *
 */
@Service
public class DeveloperBillServiceImpl extends ServiceImpl<DeveloperBillMapper, DeveloperBill> implements IDeveloperBillService {

    private static final Logger log = LoggerFactory.getLogger(DeveloperBillServiceImpl.class);

    /**
     * Remote source of developer records, used by both paged queries to choose which developer ids
     * to query and to fill in names.
     */
    @Autowired
    private DeveloperIntegration developerIntegration;

    @Autowired
    private DeveloperBillMapper developerBillMapper;

    @Override
    public Boolean init() {

        // Bills are built for the month before today, formatted as yyyy-MM; a run in January gives
        // December of the previous year, because plusMonths(-1) crosses the year.
        String month = LocalDate.now().plusMonths(-1)
                .format(DateTimeFormatter.ofPattern("yyyy-MM"));

        QueryWrapper<DeveloperBill> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("month", month);

        // If any row already has this month, nothing is written and FALSE is returned, so repeated
        // calls do not duplicate a month's bills.
        if (CollectionUtils.isNotEmpty(this.list(queryWrapper))) {
            log.warn("[{}] Developer Bill exist!", month);
            return Boolean.FALSE;
        }

        // The rows returned by the mapper's month query are inserted as new bill records in one
        // batch.
        List<DeveloperBill> developerBills = developerBillMapper.selectByMonth(month);

        return this.saveBatch(developerBills);
    }

    @Override
    @Transactional(rollbackFor = Exception.class, timeout = 30)
    public Boolean publish(List<Long> ids, String month) {
        // Both an empty and a null id list are rejected before any lookup.
        if (CollectionUtils.isEmpty(ids)) {
            throw new McCmsException("请选择需要推送的账单！");
        }
        // The current user's name is stamped as modify user on every bill changed below.
        UserVo user = UserRoleUtil.getUser();

        // Ids with no matching row are skipped; the call fails only when none of the ids match.
        List<DeveloperBill> bills = listByIds(ids);
        if (CollectionUtils.isEmpty(bills)) {
            throw new McCmsException("没有对应的账单信息！");
        }
        // Every bill must still be at status 0. One bill at another status throws, and the
        // transaction's rollbackFor Exception undoes updates already made earlier in this loop.
        for (DeveloperBill bill : bills) {
            if (0 != bill.getStatus()) {
                throw new McCmsException("账单不是未确认状态" + bill.getId());
            }
            bill.setStatus(1);
            bill.setModifyUser(user.getUsername());
            this.updateById(bill);
        }

        // TRUE is returned without checking the result of each updateById.
        return Boolean.TRUE;
    }

    @Override
    @Transactional(rollbackFor = Exception.class, timeout = 30)
    public Boolean deduction(String remark, BigDecimal money, Long id) {
        UserVo user = UserRoleUtil.getUser();

        DeveloperBill bill = getById(id);
        if (null == bill) {
            throw new McCmsException("没有对应的账单" + id);
        }
        // Only bills at status 0 can be adjusted; after publish sets status 1 they are rejected
        // here.
        if (0 != bill.getStatus()) {
            throw new McCmsException("账单不是未确认状态" + id);
        }
        // A new entry is appended to the existing deduction log. If the log is null, StringBuilder
        // writes the text "null" in front of the first entry.
        StringBuilder sb = new StringBuilder();
        sb.append(bill.getDeductionLog())
                .append("操作人:").append(user.getUsername())
                .append(",加款").append(money)
                .append(",原因:").append(remark)
                .append(";");
        bill.setDeductionLog(sb.toString());
        // The amount is added, not subtracted: cashMoney 100 with money 20 becomes 120, and a
        // negative amount lowers it.
        bill.setCashMoney(money.add(bill.getCashMoney()));
        bill.setModifyUser(user.getUsername());

        return this.updateById(bill);
    }

    @Override
    public IPage<DeveloperBillVO> findAll(DeveloperBillDTO query) {
        // Developers are filtered by mj code and keyword, and also by area type when one is given.
        DeveloperFacadeQueryDTO dto = new DeveloperFacadeQueryDTO();
        dto.setMjCode(query.getMj());
        dto.setDeveloperKeyword(query.getKeywords());
        if (Objects.nonNull(query.getAreaType())) {
            dto.setAreaType(query.getAreaType());
        }
        List<DeveloperFacadeVO> developerFacadeVOList = developerIntegration.list(dto);
        if (CollectionUtils.isEmpty(developerFacadeVOList)) {
            log.warn("Developer List  is Empty . ");
            return new Page<>();
        }

        // Developer id to developer map. Collectors.toMap has no merge function here, so two
        // developers with the same id throw IllegalStateException.
        Map<Long, DeveloperFacadeVO> collect = developerFacadeVOList.stream().collect(Collectors.toMap(
                DeveloperFacadeVO::getId,
                developerFacadeVO -> developerFacadeVO));

        QueryWrapper<DeveloperBill> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("month", query.getMonth());
        // Bills must match the month exactly and belong to one of the fetched developers.
        queryWrapper.in("developer_id", developerFacadeVOList.stream().map(DeveloperFacadeVO::getId).collect(Collectors.toList()));

        // The sort field is converted to underscore form and used only if findBillColumn matches a
        // real column. Otherwise the query has no ordering.
        if (Objects.nonNull(query.getSortField())) {
            String sortColumn = findBillColumn(CmsUtils.camelToUnderline(query.getSortField()));
            if (sortColumn != null) {
                if (query.getAsc()) {
                    queryWrapper.orderByAsc(sortColumn);
                } else {
                    queryWrapper.orderByDesc(sortColumn);
                }
            }
        }

        Page<DeveloperBill> p = new Page<>();
        p.setCurrent(query.getCurrent().intValue());
        p.setSize(query.getSize().intValue());

        IPage<DeveloperBill> page = this.page(p, queryWrapper);
        Page<DeveloperBillVO> result = new Page<>();
        // With no records, a fresh empty Page is returned rather than a copy of the query's paging
        // values.
        if (CollectionUtils.isEmpty(page.getRecords())) {
            return result;
        }
        // Paging values such as total, current and size are copied over. The records list is
        // replaced at the end.
        BeanUtils.copyProperties(page, result);
        List<DeveloperBillVO> developerBillVOList = new ArrayList<>(page.getRecords().size());
        page.getRecords().forEach(developerBill -> {
            DeveloperBillVO vo = new DeveloperBillVO();
            BeanUtils.copyProperties(developerBill, vo);
            // The query was limited to ids from this map, so each lookup finds a developer.
            vo.setDeveloperName(collect.get(vo.getDeveloperId()).getDeveloperName());
            vo.setMj(collect.get(vo.getDeveloperId()).getMjName());
            vo.setAreaType(collect.get(vo.getDeveloperId()).getAreaType());
            developerBillVOList.add(vo);
        });

        result.setRecords(developerBillVOList);
        return result;
    }

    @Override
    public IPage<DeveloperWithdrawalVO> findWithdrawalAll(DeveloperBillDTO query) {
        DeveloperFacadeQueryDTO dto = new DeveloperFacadeQueryDTO();
        // Only the keyword filters developers here; mj and area type are ignored.
        dto.setDeveloperKeyword(query.getKeywords());

        List<DeveloperFacadeVO> developerFacadeVOList = developerIntegration.list(dto);
        if (CollectionUtils.isEmpty(developerFacadeVOList)) {
            return new Page<>();
        }
        // Unlike findAll, duplicate developer ids are allowed, and the later entry wins.
        Map<Long, DeveloperFacadeVO> collect = developerFacadeVOList.stream()
                .collect(Collectors.toMap(DeveloperFacadeVO::getId, developerFacadeVO -> developerFacadeVO, (v1, v2) -> v2));

        // 查询条件
        QueryWrapper<DeveloperBill> queryWrapper = new QueryWrapper<>();
        // month is an exact match only when it is not blank. Start and end dates, when set, are
        // inclusive bounds on the same month column.
        queryWrapper.eq(StringUtils.isNotBlank(query.getMonth()), "month", query.getMonth());
        queryWrapper.in("developer_id", developerFacadeVOList.stream().map(DeveloperFacadeVO::getId).collect(Collectors.toList()));
        queryWrapper.ge(query.getStartDate() != null, "month", query.getStartDate());
        queryWrapper.le(query.getEndDate() != null, "month", query.getEndDate());

        // raw page so the result can be returned as a withdrawal page
        Page p = new Page();
        p.setCurrent(query.getCurrent().intValue());
        p.setSize(query.getSize().intValue());

        IPage<DeveloperWithdrawalVO> page = this.page(p, queryWrapper);
        // At this point the records are DeveloperBill objects, hence the cast through raw List.
        // They are replaced with withdrawal views, and the query's paging values stay on the page.
        page.setRecords(((List<DeveloperBill>) (List) page.getRecords()).stream().map(bill -> {
            DeveloperWithdrawalVO vo = new DeveloperWithdrawalVO();
            BeanUtils.copyProperties(bill, vo);
            return vo;
        }).collect(Collectors.toList()));

        page.getRecords().forEach(vo -> {
            DeveloperFacadeVO developer = collect.get(vo.getDeveloperId());
            // A bill whose developer has no entry keeps its developer and company names unset.
            if (developer == null) {
                return;
            }
            vo.setDeveloperName(developer.getDeveloperName());
            vo.setCompanyName(developer.getCompanyName());
        });
        return page;
    }

    /**
     * Matches the given name, ignoring case, against the key column and then each field column. It
     * returns the column name as stored in the table metadata. It returns null for null input,
     * missing metadata or no match.
     */
    private static String findBillColumn(String column) {
        TableInfo tableInfo = TableInfoHelper.getTableInfo(DeveloperBill.class);
        if (column == null || tableInfo == null) {
            return null;
        }
        if (column.equalsIgnoreCase(tableInfo.getKeyColumn())) {
            return tableInfo.getKeyColumn();
        }
        for (TableFieldInfo fieldInfo : tableInfo.getFieldList()) {
            if (column.equalsIgnoreCase(fieldInfo.getColumn())) {
                return fieldInfo.getColumn();
            }
        }
        return null;
    }
}
