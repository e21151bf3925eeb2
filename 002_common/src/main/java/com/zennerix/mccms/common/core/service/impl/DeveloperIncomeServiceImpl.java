/*
 * Builds, lists, exports and publishes daily developer income rows with MyBatis-Plus, deriving
 * them from per-position income rows. The developer list comes from DeveloperIntegration (limited
 * to the caller's own code for MJ users), and monthly DeveloperBill rows add bill status or
 * exclude developers. findAll backs both the paged listing and download. publish runs inside a
 * transaction: it drops developers whose monthly bill status is anything but 0 or -1, and
 * filtrationOutOfAll sorts the remaining positions into the cq and wcq sets and the developers
 * into the yfb, ybffb and wfb sets. Each set then drives its own mapper update.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.OrderItem;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.DeveloperBill;
import com.zennerix.mccms.common.core.entity.DeveloperIncome;
import com.zennerix.mccms.common.core.entity.Dsp;
import com.zennerix.mccms.common.core.entity.PositionIncome;
import com.zennerix.mccms.common.core.mapper.DeveloperBillMapper;
import com.zennerix.mccms.common.core.mapper.DeveloperIncomeMapper;
import com.zennerix.mccms.common.core.mapper.PositionIncomeMapper;
import com.zennerix.mccms.common.core.service.IDeveloperIncomeService;
import com.zennerix.mccms.common.core.service.IDspService;
import com.zennerix.mccms.common.core.service.IPositionIncomeService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.ssp.developer.DeveloperIntegration;
import com.zennerix.mccms.common.model.income.DeveloperIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.DeveloperIncomeVO;
import com.zennerix.mccms.common.model.income.DeveloperOPublishDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeVO;
import com.zennerix.mccms.common.util.CmsUtils;
import com.zennerix.mccms.facade.enums.DspEnum;
import com.zennerix.mcssp.common.util.ExcelUtil;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service
public class DeveloperIncomeServiceImpl extends ServiceImpl<DeveloperIncomeMapper, DeveloperIncome> implements IDeveloperIncomeService {

    private static final Logger log = LoggerFactory.getLogger(DeveloperIncomeServiceImpl.class);

    @Autowired
    private DeveloperIncomeMapper developerIncomeMapper;

    @Autowired
    private PositionIncomeMapper positionIncomeMapper;

    @Autowired
    private DeveloperBillMapper developerBillMapper;

    @Autowired
    private DeveloperIntegration developerIntegration;

    @Autowired
    private IPositionIncomeService positionIncomeService;

    @Autowired
    private IDspService dspService;

    /**
     * DSP ids listed here skip the upper-DSP sync check in filtrationOutOfAll, so their positions
     * always count as qualified.
     */
    private final List<Long> interiorDspIds = Arrays.asList(42L,54L,13L,46L,48L,49L,81L);

    @Override
    public Boolean init(String datetime) {
        // Acts as a guard that makes init idempotent per datetime: any existing row for that
        // datetime means the day is already initialised, and true is returned without touching the
        // mapper.
        QueryWrapper<DeveloperIncome> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("datetime",datetime);
        queryWrapper.last("limit 1");
        if(CollectionUtils.isNotEmpty(list(queryWrapper))){
            log.warn("[{}] 今日开发者收益数据已经初始化.",datetime);
            return Boolean.TRUE;
        }

        // Returns true only when the mapper's init reports at least one affected row; zero rows
        // (nothing to seed) yields false.
        int init = developerIncomeMapper.init(datetime);
        return init > 0;
    }

    @Override
    public IPage<DeveloperIncomeVO> findAll(UserVo user, Page<DeveloperIncome> page, DeveloperIncomeQueryDTO developerIncomeQueryDTO) {

        // An MJ user may only see their own data. Asking for another MJ code yields an empty page,
        // and a blank code is replaced by the user's own username. Other users keep whatever code
        // was requested, blank included.
        String mjCode = developerIncomeQueryDTO.getMj();
        if (UserRoleUtil.isMj(user)) {
            if(StringUtils.isNotBlank(mjCode) && !mjCode.equals(user.getUsername())){
                return new Page<>();
            }
            mjCode = user.getUsername();
        }
        developerIncomeQueryDTO.setMj(mjCode);

        DeveloperFacadeQueryDTO dto = new DeveloperFacadeQueryDTO();
        dto.setMjCode(developerIncomeQueryDTO.getMj());
        dto.setDeveloperKeyword(developerIncomeQueryDTO.getKeywords());

        if(Objects.nonNull(developerIncomeQueryDTO.getAreaType())){
            dto.setAreaType(developerIncomeQueryDTO.getAreaType());
        }

        // The developer ids returned here bound the income query through the "in" filter below.
        // Every income row found therefore has an entry in developerFacadeVOMap, and the lookup
        // when building each VO finds a match.
        List<DeveloperFacadeVO> developerFacadeVOList = developerIntegration.list(dto);

        if (CollectionUtils.isEmpty(developerFacadeVOList)) {
            log.warn("Developer List is Empty . mj = {}", dto.getMjCode());
            return new Page<>();
        }

        QueryWrapper<DeveloperIncome> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("datetime", developerIncomeQueryDTO.getDatetime());

        if (developerIncomeQueryDTO.getStatus() != null) {
            queryWrapper.eq("status", developerIncomeQueryDTO.getStatus());
        }

        // 排序字段直接拼入SQL，只接受字母、数字和下划线
        if(Objects.nonNull(developerIncomeQueryDTO.getSortField())
                && developerIncomeQueryDTO.getSortField().matches("\\w+")){
            if(developerIncomeQueryDTO.getAsc()){
                queryWrapper.orderByAsc(CmsUtils.camelToUnderline(developerIncomeQueryDTO.getSortField()));
            }else{
                queryWrapper.orderByDesc(CmsUtils.camelToUnderline(developerIncomeQueryDTO.getSortField()));
            }
        }

        List<Long> developerIdList = developerFacadeVOList.stream().map(DeveloperFacadeVO::getId).collect(Collectors.toList());
        queryWrapper.in("developer_id", developerIdList);

        // A null flag applies no filter. True keeps rows whose assigned and published income are
        // equal, false keeps the rest; both conditions are raw SQL fragments.
        if (developerIncomeQueryDTO.getPublishConsistency() != null) {
            if (Boolean.TRUE.equals(developerIncomeQueryDTO.getPublishConsistency())) {
                queryWrapper.apply("developer_assign_income = developer_publish_income");
            } else {
                queryWrapper.apply("developer_assign_income != developer_publish_income");
            }
        }

        // These fixed orders are set on the page object separately from any user sort placed on
        // queryWrapper above.
        page.setOrders(Lists.newArrayList(OrderItem.asc("status"), OrderItem.asc("mj_already_publish"), OrderItem.desc("total_open")));

        IPage<DeveloperIncome> incomeIPage = page(page, queryWrapper);

        IPage<DeveloperIncomeVO> result = new Page<>();

        if (CollectionUtils.isEmpty(incomeIPage.getRecords())) {
            return result;
        }

        DeveloperIncome firstDeveloperIncome = incomeIPage.getRecords().get(0);
        firstDeveloperIncome.getStatus();
        firstDeveloperIncome.getMjAlreadyPublish();

        // This copies the paging metadata (total, current, size) into the VO page; its records are
        // replaced by the converted list at the end.
        BeanUtils.copyProperties(incomeIPage, result);

        // Collectors.toMap throws IllegalStateException on a repeated key, so the integration list
        // must not contain the same developer id twice.
        Map<Long, DeveloperFacadeVO> developerFacadeVOMap = developerFacadeVOList.stream().collect(Collectors.toMap(DeveloperFacadeVO::getId,developerFacadeVO -> developerFacadeVO));

        List<Long> incomeDeveloperIdList = incomeIPage.getRecords().stream().map(DeveloperIncome::getDeveloperId).collect(Collectors.toList());

        QueryWrapper<DeveloperBill> wrapper = new QueryWrapper<>();
        String datetime = developerIncomeQueryDTO.getDatetime();
        // Bills are kept per month: the datetime is cut before its last hyphen, so a value shaped
        // yyyy-MM-dd becomes yyyy-MM. A datetime with no hyphen gives lastIndexOf -1, and
        // substring then throws.
        wrapper.eq("month",datetime.substring(0, datetime.lastIndexOf("-")));
        wrapper.in("developer_id",incomeDeveloperIdList);
        List<DeveloperBill> developerBills = developerBillMapper.selectList(wrapper);

        Map<Long,DeveloperBill> billMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(developerBills)){
             // Bills are matched only for the developers on this page. A developer with two bills
             // in the same month would make toMap throw.
             billMap = developerBills.stream().collect(Collectors.toMap(DeveloperBill::getDeveloperId,
                     developerBill -> developerBill));
        }

        List<DeveloperIncomeVO> developerIncomeVOS = new ArrayList<>(incomeIPage.getRecords().size());
        // The lambda below needs an effectively final reference, and billMap may be reassigned
        // above.
        Map<Long, DeveloperBill> finalBillMap = billMap;
        incomeIPage.getRecords().forEach(developerIncome -> {
            DeveloperIncomeVO vo = new DeveloperIncomeVO();
            BeanUtils.copyProperties(developerIncome, vo);
            DeveloperFacadeVO developerFacadeVO = developerFacadeVOMap.get(vo.getDeveloperId());
            vo.setDeveloperName(developerFacadeVO.getDeveloperName());
            vo.setAreaType(developerFacadeVO.getAreaType());

            // Developers with no bill for the month leave developerBillStatus unset.
            DeveloperBill developerBill = finalBillMap.get(vo.getDeveloperId());
            if(Objects.nonNull(developerBill)){
                vo.setDeveloperBillStatus(developerBill.getStatus());
            }
            developerIncomeVOS.add(vo);
        });

        result.setRecords(developerIncomeVOS);
        return result;
    }

    /**
     * 下载实现
     * @param datetime
     * @param token
     * @return
     */
    @Override
    public Boolean download(String datetime, String token){
        // Needs a servlet request bound to the current thread, because the spreadsheet is written
        // straight into that request's response.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        assert attributes != null;
        DeveloperIncomeQueryDTO query = new DeveloperIncomeQueryDTO();
        query.setDatetime(datetime);
        String name = datetime + "开发者收益";
        // A page size of -1 makes MyBatis-Plus return every matching row as one page. Only
        // datetime is set on the query, so the export holds all rows that day visible to the
        // current user, sorted only by the page's fixed orders.
        ExcelUtil.exportExcel(findAll(UserRoleUtil.getUser(), new Page<>(1, -1), query).getRecords(), null, name, DeveloperIncomeVO.class,
                name + ".xls", attributes.getResponse());
        return Boolean.TRUE;
    }

    /**
     * 发布
     *
     * @param datetime
     */
    @Override
    @Transactional(rollbackFor = Exception.class,timeout = 300)
    public Boolean publish(String datetime,Integer areaType) {

        // The publisher's username is written as the modifier on every row updated below, and MJ
        // users only publish their own developers.
        UserVo user = UserRoleUtil.getUser();

        DeveloperFacadeQueryDTO developerFacadeQueryDTO = new DeveloperFacadeQueryDTO();

        if (UserRoleUtil.isMj(user)) {
            developerFacadeQueryDTO.setMjCode(user.getUsername());
        }
        developerFacadeQueryDTO.setAreaType(areaType);

        List<DeveloperFacadeVO> developerFacadeVOList = developerIntegration.list(developerFacadeQueryDTO);

        if (CollectionUtils.isEmpty(developerFacadeVOList)) {
            log.warn("Developer List is Empty . mj = {}", developerFacadeQueryDTO.getMjCode());
            // Throwing here aborts the publish; the transaction rolls back on any exception and
            // times out after 300 seconds.
            throw new McCmsException("Developer List is Empty. ");
        }

        //获取开发者列表
        List<Long> developerIdList = developerFacadeVOList.stream().map(DeveloperFacadeVO::getId).collect(Collectors.toList());
        // 过滤有开发者账单的开发者是否发布
        List<DeveloperBill> developerBills =  developerBillMapper.selectList(new QueryWrapper<DeveloperBill>()
                .lambda().eq(DeveloperBill::getMonth,datetime.substring(0, datetime.lastIndexOf("-")))
                 .notIn(DeveloperBill::getStatus, 0,-1));

        List<Long> billPublishDeveloperIds = new ArrayList<>();
        //筛选有账单且有发布开发者列表 代表不需要出现在未出开发者里面即可
        billPublishDeveloperIds = developerBills.stream().map(DeveloperBill::getDeveloperId).collect(Collectors.toList());

        QueryWrapper<PositionIncome> positionIncomeQueryWrapper = new QueryWrapper<>();
        positionIncomeQueryWrapper.eq("datetime", datetime);
        // 去掉激励账单状态开发者id和全部开发者
        developerIdList.removeAll(billPublishDeveloperIds);
        // If all developers were excluded there is nothing to update, so the call counts as
        // successful.
        if (developerIdList.isEmpty()) {
            return Boolean.TRUE;
        }
        positionIncomeQueryWrapper.in("developer_id", developerIdList);

        // 获取所有代码位列表
        List<PositionIncome> positionIncomes = positionIncomeMapper.selectList(positionIncomeQueryWrapper);

        // 过滤已达标与未达标的代码位和开发者
        HashMap<String, List> map = filtrationOutOfAll(positionIncomes, datetime);
        // Null means no position rows were left after packing sync status, so nothing is updated
        // and the call still succeeds.
        if (map == null) {
            return Boolean.TRUE;
        }

        // 更新已达标代码位状态
        List xfbPositionIds = map.get("cqPositionIds");
        if (CollectionUtils.isNotEmpty(xfbPositionIds)) {
            // Qualified positions are updated with status 2; the ids come from the cq set built in
            // filtrationOutOfAll.
            positionIncomeMapper.updatePositionPublishIncomeByPositionId(datetime, xfbPositionIds, 2, user.getUsername());
        }
        // 更新未达标代码位状态
        List wcqPositionIds = map.get("wcqPositionIds");
        if (CollectionUtils.isNotEmpty(wcqPositionIds)) {
            positionIncomeMapper.updatePositionNotPublishIncomeByPositionId(datetime, wcqPositionIds, user.getUsername());
        }
        // 更新已发布状态开发者的预估收益，不可改变的收益、状态和发布人。
        List yfbDeveloperIds = map.get("yfbDeveloperIds");
        List ybffbDeveloperIds = map.get("ybffbDeveloperIds");
        List wfbDeveloperIds = map.get("wfbDeveloperIds");
        // Developers whose positions all qualified get status 2 in one bulk update.
        if (CollectionUtils.isNotEmpty(yfbDeveloperIds)) {
            developerIncomeMapper.updateDeveloperPublishIncome(datetime, yfbDeveloperIds, 2, user.getUsername());
        }
        // 更新部分已发布状态的开发者
        if (CollectionUtils.isNotEmpty(ybffbDeveloperIds)) {
            //  计算部分已发布开发者的预估收益和可变动的收益之和，同时将状态变更为部分已发布
            List<DeveloperOPublishDTO> developerOPublishDTOS = positionIncomeMapper.selectOnMap(datetime, ybffbDeveloperIds, xfbPositionIds);
            developerIncomeMapper.updateDeveloperPublishIncomeByDeveloper(datetime, developerOPublishDTOS, 3, user.getUsername());
        }
        // 更新未发布开发者的状态和修改人
        if (CollectionUtils.isNotEmpty(wfbDeveloperIds)) {
            // Only the non-null fields here are applied by the entity update. Status 4 and the
            // modifier are set, and createUser is null so it stays untouched.
            DeveloperIncome developerIncome = new DeveloperIncome();
            developerIncome.setStatus(4);
            developerIncome.setCreateUser(null);
            developerIncome.setModifyUser(user.getUsername());
            developerIncomeMapper.update(developerIncome, new UpdateWrapper<DeveloperIncome>().lambda()
                    .eq(DeveloperIncome::getDatetime, datetime).in(DeveloperIncome::getDeveloperId, wfbDeveloperIds));
        }

        return Boolean.TRUE;
    }

    @Override
    @Transactional(rollbackFor = Exception.class,timeout = 300)
    public void updateDeveloperIncomeData(List<PositionIncome> positionIncomes, UserVo userVo) {
        // Each non-null position row updates the developer row keyed by its datetime and
        // developerId, mapping position pre and assign income onto the developer fields. Null
        // entries are skipped, and a failure on any row rolls back the whole batch.
        positionIncomes.forEach(income -> {
            if (income == null) {
                return;
            }
            DeveloperIncome developerIncome = new DeveloperIncome();
            developerIncome.setModifyUser(userVo.getUsername());
            developerIncome.setBxmPreIncome(income.getBxmPreIncome());
            developerIncome.setDeveloperPreIncome(income.getPositionPreIncome());
            developerIncome.setDeveloperAssignIncome(income.getPositionAssignIncome());
            developerIncome.setTotalClick(income.getTotalClick());
            developerIncome.setTotalIncome(income.getTotalIncome());
            developerIncome.setTotalOpen(income.getTotalOpen());
            developerIncome.setTotalSend(income.getTotalSend());
            developerIncome.setIndexUv(income.getIndexUv());
            UpdateWrapper<DeveloperIncome> updateWrapper = new UpdateWrapper();
            updateWrapper.eq("datetime", income.getDatetime());
            updateWrapper.eq("developer_id", income.getDeveloperId());
            developerIncome.setDatetime(income.getDatetime());
            developerIncome.setDeveloperId(income.getDeveloperId());
            developerIncomeMapper.updateDeveloperOtherIncome(developerIncome);
        });


    }

    /**
     * Classifies positions and derives developer groups for publish. The result map has the keys
     * cqPositionIds, wcqPositionIds, yfbDeveloperIds, ybffbDeveloperIds and wfbDeveloperIds, each
     * a de-duplicated list. It returns null when no records remain after sync status is packed in.
     */
    public HashMap<String, List> filtrationOutOfAll(List<PositionIncome> positionIncomes, String dateTime) {

        IPage<PositionIncomeVO> resultPage = new Page<>();
        List<Dsp> dspList = dspService.list();
        if (dspList.isEmpty()) {
            log.warn("Dsp is Empty.");
        }
        // An empty DSP table is only logged. Repeated DSP ids would make toMap throw.
        Map<Long, Dsp> dspMapInfo = dspList.stream().collect(Collectors.toMap(Dsp::getId, dsp -> dsp));
        PositionIncomeQueryDTO positionIncomeQueryDTO = new PositionIncomeQueryDTO();
        positionIncomeQueryDTO.setDatetime(dateTime);
        ArrayList<PositionIncomeVO> positionIncomeVOS = new ArrayList<>();
        positionIncomes.forEach(positionIncome -> {
            PositionIncomeVO positionIncomeVO = new PositionIncomeVO();
            BeanUtils.copyProperties(positionIncome, positionIncomeVO);
            positionIncomeVOS.add(positionIncomeVO);
        });
        resultPage.setRecords(positionIncomeVOS);
        // Fills in the upper-DSP sync status on each VO in resultPage, which the qualification
        // check below reads.
        positionIncomeService.packingUpperDspSyncStatus(resultPage, positionIncomeQueryDTO, dspMapInfo);

        List<PositionIncomeVO> records = resultPage.getRecords();
        if (CollectionUtils.isEmpty(records)) {
            return null;
        }
        HashMap<String, Long> cqPositionIdMap = new HashMap<>();
        HashMap<String, Long> wcqPositionIdMap = new HashMap<>();

        // A position fails only when its DSP is not in interiorDspIds, it is settled by
        // DIVIDE_INTO, its totalOpen exceeds 1000 and upperDspSync is 0. For example, 1500 opens
        // with sync 0 on a non-interior DSP fails, while exactly 1000 opens passes. When the same
        // position id appears twice, the later record wins within each map.
        records.forEach(positionIncomeVO -> {
            Boolean qualified = true;
            // 内部dsp不需要判断上级dsp是否同步成功
            if (!(interiorDspIds.contains(positionIncomeVO.getDspId()))) {
                // 分成结算、打开数大于1000且上级dsp未同步时视为未达标
                if (DspEnum.SettleType.DIVIDE_INTO.getType().equals(positionIncomeVO.getPointSettleType()) &&
                        positionIncomeVO.getTotalOpen() > 1000L && positionIncomeVO.getUpperDspSync() == 0) {
                    qualified = false;
                }
            }
            if (qualified) {
                cqPositionIdMap.put(positionIncomeVO.getPositionId(), positionIncomeVO.getDeveloperId());
            } else {
                wcqPositionIdMap.put(positionIncomeVO.getPositionId(), positionIncomeVO.getDeveloperId());
            }
        });

        Set<String> cqPositionIds = new HashSet<>();
        Set<String> wcqPositionIds = new HashSet<>();
        // offDeveloperIds collects developers owning at least one failed position, and
        // onDeveloperIds those owning at least one passed position.
        List<Long> offDeveloperIds = new ArrayList<>();
        List<Long> onDeveloperIds = new ArrayList<>();

        if (MapUtils.isNotEmpty(cqPositionIdMap)) {
            cqPositionIds = cqPositionIdMap.keySet();
        }
        if (MapUtils.isNotEmpty(wcqPositionIdMap)) {
            wcqPositionIds = wcqPositionIdMap.keySet();
            offDeveloperIds = wcqPositionIdMap.values().stream().distinct().collect(Collectors.toList());
        }

        List<String> positionIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(cqPositionIds)) {
            // A position id present in both maps counts only as failed. positionIds is taken after
            // this removal, so its developer lookups all hit.
            cqPositionIds.removeAll(wcqPositionIds);
            positionIds = cqPositionIds.stream().collect(Collectors.toList());
            positionIds.forEach(cqPositionId -> {
                onDeveloperIds.add(cqPositionIdMap.get(cqPositionId));
            });
        }

        List<Long> ybffbDeveloperIds = new ArrayList<>();
        List<Long> yfbDeveloperIds = new ArrayList<>();

        // Set algebra on developers: ybffb = on ∩ off, yfb = on − off. For example, developer A
        // with one passed and one failed position lands in ybffb, and B with only passed positions
        // lands in yfb.
        if (CollectionUtils.isNotEmpty(onDeveloperIds)) {
            ybffbDeveloperIds.addAll(onDeveloperIds);
            ybffbDeveloperIds.retainAll(offDeveloperIds);

            yfbDeveloperIds.addAll(onDeveloperIds);
            yfbDeveloperIds.removeAll(offDeveloperIds);
        }

        // After this, off holds only developers with no passed position at all; it is returned as
        // wfbDeveloperIds.
        if (CollectionUtils.isNotEmpty(offDeveloperIds)) {
            offDeveloperIds.removeAll(onDeveloperIds);
        }
        HashMap<String, List> returnMap = new HashMap<>();
        // Lists may hold repeats because a developer is added once per position, so every list is
        // de-duplicated before it is returned.
        returnMap.put("cqPositionIds", positionIds.stream().distinct().collect(Collectors.toList()));
        returnMap.put("wcqPositionIds", wcqPositionIds.stream().distinct().collect(Collectors.toList()));
        returnMap.put("yfbDeveloperIds", yfbDeveloperIds.stream().distinct().collect(Collectors.toList()));
        returnMap.put("ybffbDeveloperIds", ybffbDeveloperIds.stream().distinct().collect(Collectors.toList()));
        returnMap.put("wfbDeveloperIds", offDeveloperIds.stream().distinct().collect(Collectors.toList()));
        return returnMap;
    }
}
