/*
 * Keeps daily company income per developer and lets users page through it. init rebuilds the last
 * 61 days: it deletes those rows, copies each developer's daily share, adds a pending amount
 * matched by date and developer, and batch-saves the totals. findAll narrows the request to the
 * caller's mj code when the caller has that role. It then fetches matching developers, pages
 * company income rows restricted to those developer ids, and adds developer, bd, mj and area
 * details to each row.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.CompanyIncome;
import com.zennerix.mccms.common.core.entity.DeveloperIncome;
import com.zennerix.mccms.common.core.mapper.CompanyIncomeMapper;
import com.zennerix.mccms.common.core.mapper.DeveloperIncomeMapper;
import com.zennerix.mccms.common.core.mapper.PositionChannelIncomeMapper;
import com.zennerix.mccms.common.core.service.ICompanyIncomeService;
import com.zennerix.mccms.common.core.service.IDeveloperIncomeService;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.ssp.developer.DeveloperIntegration;
import com.zennerix.mccms.common.model.income.CompanyIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.CompanyIncomeVO;
import com.zennerix.mccms.common.model.income.PositionChannelBxmIncomeDTO;
import com.zennerix.mcssp.common.util.DateUtil;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class CompanyIncomeServiceImpl extends ServiceImpl<CompanyIncomeMapper, CompanyIncome> implements ICompanyIncomeService {

    /**
     * Used for the delete in init; reads and the batch save go through the inherited ServiceImpl
     * methods.
     */
    @Autowired
    private CompanyIncomeMapper companyIncomeMapper;
    @Autowired
    private DeveloperIncomeMapper developerIncomeMapper;
    @Autowired
    private PositionChannelIncomeMapper positionChannelIncomeMapper;
    @Autowired
    private IDeveloperIncomeService iDeveloperIncomeService;
    /**
     * Supplies the developer list that decides which developer ids findAll may return.
     */
    @Autowired
    private DeveloperIntegration developerIntegration;
    @Override
    public Boolean init() {
        QueryWrapper<CompanyIncome> companyIncomeQueryWrapper = new QueryWrapper<>();
        // 最近61天
        Date date = new Date();
        Date dateBefore = DateUtil.getDateBefore(date, 61);
        // Only rows strictly after the cutoff are deleted, so a row stamped exactly at the cutoff
        // instant is kept.
        companyIncomeQueryWrapper.gt("datetime",dateBefore);
        // The delete runs before the empty check below, so if no developer income is found, the
        // window is cleared and init returns FALSE.
        companyIncomeMapper.delete(companyIncomeQueryWrapper);

        String startTime = DateUtil.dateTo8String3(dateBefore);
        String endTime = DateUtil.dateTo8String3(DateUtil.now());
        // 获取开发者每日分成数据
        List<DeveloperIncome> developerIncomeList  = developerIncomeMapper.countDeveloperPublishIncomeDataList(startTime,endTime,2);
        if (CollectionUtils.isEmpty(developerIncomeList)) {
            return Boolean.FALSE;
        }
        // 按日期和开发者统计的bxm收益
        List<PositionChannelBxmIncomeDTO> channelBxmIncomeDTOList = positionChannelIncomeMapper.countBxmIncome(DateUtil.dateTo8String(dateBefore), DateUtil.dateTo8String(date));
        // The key is the datetime string joined with the developer id. The lookup below builds the
        // same key from the copied entity fields, so both need the same datetime format. A
        // repeated key keeps the last value put.
        Map<String, BigDecimal> bxmIncomeHashMap = channelBxmIncomeDTOList.stream().collect(HashMap::new, (map, item) -> {
            map.put(item.getDatetime() + item.getDeveloperId(), item.getBxmIncome());
        }, HashMap::putAll);
        List<CompanyIncome> companyIncomeList = new ArrayList<>();
        // A developer day with no matching entry gets a pending amount of 0.00 instead of null, so
        // the add below cannot fail on null.
        BigDecimal defaultValue = new BigDecimal("0.00");
        for (DeveloperIncome developerIncome : developerIncomeList) {
            CompanyIncome companyIncome = new CompanyIncome();
            BeanUtils.copyProperties(developerIncome,companyIncome);
            companyIncome.setDivideIntoIncome(developerIncome.getBxmPreIncome());
            // 按日期和开发者匹配待结算分成，缺省为0
            companyIncome.setPendingIncome(bxmIncomeHashMap.getOrDefault(companyIncome.getDatetime() + companyIncome.getDeveloperId(),defaultValue));

            // Worked example: a divided share of 3.50 and a pending amount of 1.20 give 4.70; with
            // no match, 3.50 + 0.00 gives 3.50.
            companyIncome.setTotalIncome(companyIncome.getDivideIntoIncome().add(companyIncome.getPendingIncome()));

            companyIncomeList.add(companyIncome);
        }
        //收益数据插入company_income中
        this.saveBatch(companyIncomeList);
        return Boolean.TRUE;
    }

    @Override
    public IPage<CompanyIncomeVO> findAll(UserVo user, Page<CompanyIncome> page, CompanyIncomeQueryDTO query) {

        String mjCode = query.getMj();
        // An mj user who asks for another mj code gets an empty page. Otherwise, including when
        // the code is blank, the user's own username is used. Other roles keep the requested code
        // as given, which may be blank.
        if (UserRoleUtil.isMj(user)) {
            if (StringUtils.isNotBlank(mjCode) && !mjCode.equals(user.getUsername())) {
                return new Page<>();
            }
            mjCode = user.getUsername();
        }
        query.setMj(mjCode);

        // 查询属于该mj的开发者
        DeveloperFacadeQueryDTO dto = new DeveloperFacadeQueryDTO();
        dto.setMjCode(query.getMj());
        dto.setBdCode(query.getBd());
        dto.setDeveloperKeyword(query.getDeveloperKeyword());
        dto.setAreaType(query.getAreaType());
        List<DeveloperFacadeVO> developerFacadeVOList = developerIntegration.list(dto);
        // An empty developer list returns an empty page before any income query, so the in clause
        // below never gets an empty list.
        if (CollectionUtils.isEmpty(developerFacadeVOList)) {
            log.warn("Developer List is Empty . mj = {}", dto.getMjCode());
            return new Page<>();
        }

        QueryWrapper<CompanyIncome> queryWrapper = new QueryWrapper<>();
        //根据 开发者id 、 日期  、
        if (StringUtils.isNotBlank(query.getDatetime())) {
            queryWrapper.eq("datetime", query.getDatetime());
        }

        List<Long> developerIdList = developerFacadeVOList.stream().map(DeveloperFacadeVO::getId).collect(Collectors.toList());
        queryWrapper.in("developer_id", developerIdList);

        // Collectors.toMap throws IllegalStateException if the integration returns the same
        // developer id twice.
        Map<Long,DeveloperFacadeVO> collect = developerFacadeVOList.stream().collect(Collectors.toMap(DeveloperFacadeVO::getId,developerFacadeVO->developerFacadeVO));

        IPage<CompanyIncome> incomeIPage = page(page, queryWrapper);
        Page<CompanyIncomeVO> result = new Page<CompanyIncomeVO>();
        if (CollectionUtils.isEmpty(incomeIPage.getRecords())) {
            return result;
        }
        // Copies the page's matching properties, such as total, current and size, onto the result;
        // the records are then replaced by the converted list.
        BeanUtils.copyProperties(incomeIPage, result);
        List<CompanyIncomeVO> companyIncomeVOS = new ArrayList<>(incomeIPage.getRecords().size());

        incomeIPage.getRecords().forEach(companyIncome -> {
            CompanyIncomeVO vo = new CompanyIncomeVO();
            BeanUtils.copyProperties(companyIncome, vo);
            // The query is limited to the ids in this map, so each row finds its developer here.
            DeveloperFacadeVO developerFacadeVO = collect.get(vo.getDeveloperId());
            vo.setDeveloperName(developerFacadeVO.getDeveloperName());
            vo.setBdName(developerFacadeVO.getBdName());
            vo.setMjName(developerFacadeVO.getMjName());
            vo.setAreaType(developerFacadeVO.getAreaType());
            companyIncomeVOS.add(vo);
        });
        result.setRecords(companyIncomeVOS);
        return result;
    }
}
