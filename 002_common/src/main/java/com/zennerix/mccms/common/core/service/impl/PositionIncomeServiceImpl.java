package com.zennerix.mccms.common.core.service.impl;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.adsmanager.facade.model.position.TicketPositionIncomeVO;
import com.zennerix.mccms.common.core.entity.AdvertPoint;
import com.zennerix.mccms.common.core.entity.Dsp;
import com.zennerix.mccms.common.core.entity.PositionChannelIncome;
import com.zennerix.mccms.common.core.entity.PositionIncome;
import com.zennerix.mccms.common.core.entity.PositionIncomeLog;
import com.zennerix.mccms.common.core.entity.PositionIncomePangu;
import com.zennerix.mccms.common.core.mapper.PositionChannelIncomeMapper;
import com.zennerix.mccms.common.core.mapper.PositionIncomeMapper;
import com.zennerix.mccms.common.core.mapper.PositionIncomePanguMapper;
import com.zennerix.mccms.common.core.service.AdvertPointService;
import com.zennerix.mccms.common.core.service.EnvironmentService;
import com.zennerix.mccms.common.core.service.IDspService;
import com.zennerix.mccms.common.core.service.IPositionIncomeLogService;
import com.zennerix.mccms.common.core.service.IPositionIncomeService;
import com.zennerix.mccms.common.helper.constant.CommonConstant;
import com.zennerix.mccms.common.helper.enums.DspStaticEnum;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.helper.util.StartAndEndTimeUtil;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.adsmanager.TicketPositionIncomeIntegration;
import com.zennerix.mccms.common.integration.ssp.developer.DeveloperIntegration;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeSyncDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeDTO;
import com.zennerix.mccms.common.model.income.PositionIncomePanguInteractAppentranceRefVO;
import com.zennerix.mccms.common.model.income.PositionIncomePublishDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeSyncDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeUploadVO;
import com.zennerix.mccms.common.model.income.PositionIncomeVO;
import com.zennerix.mccms.common.model.income.datagrab.AuthenticationInfoCacheVO;
import com.zennerix.mccms.common.util.CmsUtils;
import com.zennerix.mccms.facade.model.income.PanguChannelIncomeFacadeDTO;
import com.zennerix.mcssp.common.enums.position.PositionCooperationTypeEnum;
import com.zennerix.mcssp.common.enums.position.PositionSdkConfigChannelEnum;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 广告位收益信息 服务实现类
 * </p>
 */
@Service
public class PositionIncomeServiceImpl extends BaseServiceImpl<PositionIncomeMapper, PositionIncome> implements IPositionIncomeService {

    private static final Logger log = LoggerFactory.getLogger(PositionIncomeServiceImpl.class);

    /** 互动渠道（门票收益） */
    public static final String INTERACT_CHANNEL = "interact_channel";

    private static final String PANGU_CHANNEL_NAME = "盘古";

    @Autowired
    private PositionIncomePanguMapper positionIncomePanguMapper;

    @Autowired
    private PositionChannelIncomeMapper positionChannelIncomeMapper;

    @Autowired
    private IPositionIncomeLogService positionIncomeLogService;

    @Autowired
    private PositionIntegration positionIntegration;

    @Autowired
    private DeveloperIntegration developerIntegration;

    @Autowired
    private TicketPositionIncomeIntegration ticketPositionIncomeIntegration;

    @Autowired
    private IDspService dspService;

    @Autowired
    private AdvertPointService advertPointService;

    @Autowired
    private EnvironmentService environmentService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean init(String datetime) {
        if (count(new QueryWrapper<PositionIncome>().eq(PositionIncome.DATETIME, datetime)) > 0) {
            log.warn("[{}] 广告位收益数据已经初始化.", datetime);
            return Boolean.TRUE;
        }
        PositionFacadeQueryDTO query = new PositionFacadeQueryDTO();
        query.setStatus(1);
        List<PositionFacadeVO> positions = positionIntegration.getAllList(query);
        List<PositionIncome> incomes = new ArrayList<>(positions.size());
        for (PositionFacadeVO position : positions) {
            PositionIncome income = new PositionIncome();
            income.setDatetime(datetime)
                    .setDeveloperId(position.getDeveloperId())
                    .setAppId(position.getAppId())
                    .setPositionId(position.getPositionId())
                    .setDockingMethodType(position.getDockingMethodType())
                    .setPositionScene(position.getPositionScene())
                    .setCreateTime(new Date());
            if (position.getCooperationType() != null) {
                income.setSettleType(position.getCooperationType());
            }
            if (PositionCooperationTypeEnum.DIVIDE_INTO.getType().equals(income.getSettleType()) && position.getDivideInto() != null) {
                income.setSettleConfig(position.getDivideInto().stripTrailingZeros().toPlainString() + CommonConstant.BaseCharacter.PERCENT);
            } else if (position.getBasePrice() != null) {
                income.setSettleConfig(position.getBasePrice().toPlainString());
            }
            incomes.add(income);
        }
        return CollectionUtils.isEmpty(incomes) || saveBatch(incomes, 100);
    }

    @Override
    public IPage<PositionIncomeVO> findAll(UserVo userVo, PositionIncomeQueryDTO queryDTO) {
        String mjCode = queryDTO.getMj();
        if (UserRoleUtil.isMj(userVo)) {
            if (StringUtils.isNotBlank(mjCode) && !mjCode.equals(userVo.getUsername())) {
                return new Page<>();
            }
            mjCode = userVo.getUsername();
        }
        if (StringUtils.isNotBlank(mjCode) || StringUtils.isNotBlank(queryDTO.getDeveloperKeyword())
                || StringUtils.isNotBlank(queryDTO.getAppKeyword()) || StringUtils.isNotBlank(queryDTO.getPositionKeyword())
                || queryDTO.getAreaType() != null) {
            PositionFacadeQueryDTO positionQuery = new PositionFacadeQueryDTO();
            positionQuery.setMjCode(mjCode);
            positionQuery.setDeveloperKeyword(queryDTO.getDeveloperKeyword());
            positionQuery.setAppKeyword(queryDTO.getAppKeyword());
            positionQuery.setPositionKeyword(queryDTO.getPositionKeyword());
            positionQuery.setAreaType(queryDTO.getAreaType());
            List<String> positionIds = positionIntegration.getAllPositionIds(positionQuery);
            if (CollectionUtils.isEmpty(positionIds)) {
                return new Page<>();
            }
            queryDTO.setPositionIdList(positionIds);
        }
        // 排序字段直接拼入SQL，只接受字母、数字和下划线
        if (StringUtils.isNotBlank(queryDTO.getSortField())) {
            queryDTO.setSortField(queryDTO.getSortField().matches("\\w+") ? CmsUtils.camelToUnderline(queryDTO.getSortField()) : null);
        }

        Page<PositionIncome> incomePage = getBaseMapper().findPage(new Page<>(queryDTO.getCurrent(), queryDTO.getSize()), queryDTO);
        Page<PositionIncomeVO> result = new Page<>(incomePage.getCurrent(), incomePage.getSize(), incomePage.getTotal());
        result.setRecords(toVOList(incomePage.getRecords()));
        Map<Long, Dsp> dspMap = dspService.list().stream().collect(Collectors.toMap(Dsp::getId, Function.identity()));
        packingUpperDspSyncStatus(result, queryDTO, dspMap);
        return result;
    }

    @Override
    public List<PositionIncomeVO> findDeveloperBillDetail(Long developerId, String billMonth) {
        List<PositionIncome> incomes = list(new QueryWrapper<PositionIncome>()
                .eq(PositionIncome.DEVELOPER_ID, developerId)
                .likeRight(PositionIncome.DATETIME, billMonth)
                .eq(PositionIncome.STATUS, PositionIncome.FINISH_SUBMIT)
                .orderByAsc(PositionIncome.DATETIME, PositionIncome.POSITION_ID));
        incomes.removeIf(income -> environmentService.positionIncomeIsHide(income.getDspId(), developerId));
        return toVOList(incomes);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean update(PositionIncomeDTO dto, String operator) {
        PositionIncome income = findByIdWithNotNull(dto.getId());
        if (Objects.equals(income.getStatus(), PositionIncome.FINISH_SUBMIT)) {
            throw new McCmsException("收益已发布，不能修改！");
        }
        StringBuilder content = new StringBuilder();
        if (dto.getTotalOpen() != null && !dto.getTotalOpen().equals(income.getTotalOpen())) {
            content.append("曝光:").append(income.getTotalOpen()).append("->").append(dto.getTotalOpen()).append(';');
            income.setTotalOpen(dto.getTotalOpen());
        }
        if (dto.getTotalClick() != null && !dto.getTotalClick().equals(income.getTotalClick())) {
            content.append("点击:").append(income.getTotalClick()).append("->").append(dto.getTotalClick()).append(';');
            income.setTotalClick(dto.getTotalClick());
        }
        if (dto.getTotalIncome() != null && dto.getTotalIncome().compareTo(income.getTotalIncome()) != 0) {
            content.append("总收入:").append(income.getTotalIncome()).append("->").append(dto.getTotalIncome()).append(';');
            income.setTotalIncome(dto.getTotalIncome());
            calculateIncome(income);
        }
        if (dto.getPositionAssignIncome() != null && dto.getPositionAssignIncome().compareTo(income.getPositionAssignIncome()) != 0) {
            content.append("分配收入:").append(income.getPositionAssignIncome()).append("->").append(dto.getPositionAssignIncome()).append(';');
            income.setPositionAssignIncome(dto.getPositionAssignIncome());
            income.setBxmPreIncome(income.getTotalIncome().subtract(income.getPositionAssignIncome()));
        }
        income.setRemark(dto.getRemark());
        income.setModifyUser(operator);
        income.setModifyTime(new Date());
        if (content.length() > 0) {
            writeLog(income, CommonConstant.PositionIncomeModifyMode.MANUAL, content.toString(), operator);
        }
        return updateById(income);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public PositionIncomeUploadVO upload(UserVo userVo, MultipartFile file) {
        List<PositionIncomeVO> list;
        try {
            list = ExcelImportUtil.importExcel(file.getInputStream(), PositionIncomeVO.class, new ImportParams());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new McCmsException("文件读取失败！");
        }
        list.removeIf(row -> StringUtils.isBlank(row.getPositionId()) || StringUtils.isBlank(row.getDatetime()));
        if (CollectionUtils.isEmpty(list)) {
            throw new McCmsException("导入数据为空！");
        }
        List<String> dates = list.stream().map(PositionIncomeVO::getDatetime).distinct().collect(Collectors.toList());
        List<String> positionIds = list.stream().map(PositionIncomeVO::getPositionId).distinct().collect(Collectors.toList());
        Map<String, PositionIncome> incomeMap = list(new QueryWrapper<PositionIncome>()
                .in(PositionIncome.DATETIME, dates).in(PositionIncome.POSITION_ID, positionIds))
                .stream().collect(Collectors.toMap(i -> i.getDatetime() + i.getPositionId(), Function.identity(), (v1, v2) -> v1));

        int updateQuantity = 0;
        for (PositionIncomeVO row : list) {
            PositionIncome income = incomeMap.get(row.getDatetime() + row.getPositionId());
            if (income == null) {
                throw new McCmsException("广告位 " + row.getPositionId() + " 在 " + row.getDatetime() + " 没有收益数据！");
            }
            if (Objects.equals(income.getStatus(), PositionIncome.FINISH_SUBMIT)) {
                continue;
            }
            String content = "上传 曝光:" + row.getTotalOpen() + " 点击:" + row.getTotalClick() + " 总收入:" + row.getTotalIncome() + ";";
            income.setTotalOpen(row.getTotalOpen());
            income.setTotalClick(row.getTotalClick());
            income.setIndexUv(row.getIndexUv());
            income.setTotalIncome(row.getTotalIncome() == null ? PositionIncome.INIT_INCOME : row.getTotalIncome());
            calculateIncome(income);
            income.setModifyUser(userVo.getUsername());
            income.setModifyTime(new Date());
            writeLog(income, CommonConstant.PositionIncomeModifyMode.MANUAL, content, userVo.getUsername());
            updateById(income);
            updateQuantity++;
        }
        PositionIncomeUploadVO uploadVO = new PositionIncomeUploadVO();
        uploadVO.setUpdateQuantity(updateQuantity);
        return uploadVO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean publish(PositionIncomePublishDTO dto) {
        List<Long> developerIdList = dto.getDeveloperIdList();
        if (CollectionUtils.isEmpty(developerIdList) && dto.getAreaType() != null) {
            DeveloperFacadeQueryDTO developerQuery = new DeveloperFacadeQueryDTO();
            developerQuery.setAreaType(dto.getAreaType());
            developerIdList = developerIntegration.list(developerQuery).stream().map(DeveloperFacadeVO::getId).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(developerIdList)) {
                throw new McCmsException("没有可发布的开发者！");
            }
        }
        UserVo user = UserRoleUtil.getUser();
        int count = getBaseMapper().updatePositionPublishIncome(dto.getDatetime(), developerIdList, PositionIncome.FINISH_SUBMIT,
                user == null ? null : user.getUsername());
        log.info("Publish Position Income [{}] developers {} : {} rows.", dto.getDatetime(), developerIdList, count);
        return count > 0;
    }

    @Override
    public Boolean syncDatagrabArgs(AuthenticationInfoCacheVO authenticationInfoCacheVO) {
        throw new McCmsException("数据抓取平台未接入！");
    }

    @Override
    public Boolean syncOceanengineData(String startD, String endD) {
        throw new McCmsException("穿山甲渠道数据未接入，无法同步！");
    }

    @Override
    public Boolean syncKuaishouData(String startD, String endD) {
        throw new McCmsException("快手渠道数据未接入，无法同步！");
    }

    @Override
    public Boolean syncAdnetData(String startD, String endD) {
        throw new McCmsException("广点通渠道数据未接入，无法同步！");
    }

    @Override
    public Boolean syncAdnetIncomeDataToPositionChannelIncome(String startD, PositionChannelIncomeSyncDTO positionChannelIncomeSyncDTO) {
        throw new McCmsException("广点通渠道数据未接入，无法同步！");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean syncBxmData(String firstDate, String lastDate) {
        String[] dates = StartAndEndTimeUtil.setResultDateTime(StartAndEndTimeUtil.getStartAndEndTime(firstDate, lastDate));
        UserVo user = UserRoleUtil.getUser();
        for (String date : dates) {
            Map<String, PositionIncome> incomeMap = list(new QueryWrapper<PositionIncome>().eq(PositionIncome.DATETIME, date))
                    .stream().collect(Collectors.toMap(PositionIncome::getPositionId, Function.identity(), (v1, v2) -> v1));
            if (incomeMap.isEmpty()) {
                continue;
            }
            for (TicketPositionIncomeVO ticketIncome : ticketPositionIncomeIntegration.getPositionIncome(new ArrayList<>(incomeMap.keySet()), date)) {
                PositionIncome income = incomeMap.get(ticketIncome.getPositionId());
                if (income == null || Objects.equals(income.getStatus(), PositionIncome.FINISH_SUBMIT)) {
                    continue;
                }
                String content = "同步门票收益 总收入:" + income.getTotalIncome() + "->" + ticketIncome.getIncome() + ";";
                income.setTotalIncome(ticketIncome.getIncome());
                calculateIncome(income);
                income.setModifyUser(user == null ? null : user.getUsername());
                income.setModifyTime(new Date());
                writeLog(income, CommonConstant.PositionIncomeModifyMode.SYNC, content, income.getModifyUser());
                updateById(income);
            }
        }
        return Boolean.TRUE;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean syncBxmDataToPositionChannelIncome(String startDate, PositionChannelIncomeSyncDTO positionChannelIncomeSyncDTO) {
        Map<String, PositionIncome> incomeMap = list(new QueryWrapper<PositionIncome>().eq(PositionIncome.DATETIME, startDate))
                .stream().collect(Collectors.toMap(PositionIncome::getPositionId, Function.identity(), (v1, v2) -> v1));
        if (incomeMap.isEmpty()) {
            return Boolean.TRUE;
        }
        UserVo user = UserRoleUtil.getUser();
        String sdkChannelType = PositionSdkConfigChannelEnum.BXM.getCode();
        for (TicketPositionIncomeVO ticketIncome : ticketPositionIncomeIntegration.getPositionIncome(new ArrayList<>(incomeMap.keySet()), startDate)) {
            PositionIncome income = incomeMap.get(ticketIncome.getPositionId());
            if (income == null) {
                continue;
            }
            BigDecimal divideInto = PositionCooperationTypeEnum.DIVIDE_INTO.getType().equals(income.getSettleType()) && StringUtils.isNotBlank(income.getSettleConfig())
                    ? new BigDecimal(income.getSettleConfig().replace(CommonConstant.BaseCharacter.PERCENT, "")) : BigDecimal.ZERO;
            BigDecimal developerIncome = ticketIncome.getIncome().multiply(divideInto).divide(PositionIncome.DIVIDEINTO_BASE, 2, BigDecimal.ROUND_HALF_UP);
            PositionChannelIncome channelIncome = new PositionChannelIncome();
            channelIncome.setDataId(startDate + sdkChannelType + income.getPositionId());
            channelIncome.setDatetime(startDate);
            channelIncome.setDeveloperId(income.getDeveloperId());
            channelIncome.setAppId(income.getAppId());
            channelIncome.setPositionId(income.getPositionId());
            channelIncome.setSdkChannelType(sdkChannelType);
            channelIncome.setTotalIncome(ticketIncome.getIncome());
            channelIncome.setDivideInto(divideInto);
            channelIncome.setDeveloperIncome(developerIncome);
            channelIncome.setBxmIncome(ticketIncome.getIncome().subtract(developerIncome));
            channelIncome.setCreateUser(user == null ? null : user.getUsername());
            channelIncome.setCreateTime(new Date());
            positionChannelIncomeMapper.delete(new QueryWrapper<PositionChannelIncome>().eq("data_id", channelIncome.getDataId()));
            positionChannelIncomeMapper.insert(channelIncome);
        }
        return Boolean.TRUE;
    }

    @Override
    public Boolean syncDcloudDataToPositionChannelIncome(String startDate, PositionChannelIncomeSyncDTO positionChannelIncomeSyncDTO) {
        throw new McCmsException("Dcloud渠道数据未接入，无法同步！");
    }

    @Override
    public Boolean syncChannelData(UserVo userVo, PositionIncomeSyncDTO dto) {
        StartAndEndTimeUtil.getStartAndEndTime(dto.getStartTime(), dto.getEndTime());
        switch (dto.getChannel()) {
            case INTERACT_CHANNEL:
                return syncBxmData(dto.getStartTime(), dto.getEndTime());
            case "csj_channel":
                return syncOceanengineData(dto.getStartTime(), dto.getEndTime());
            case "ks_channel":
                return syncKuaishouData(dto.getStartTime(), dto.getEndTime());
            case "gdt_channel":
                return syncAdnetData(dto.getStartTime(), dto.getEndTime());
            default:
                throw new McCmsException("不支持的渠道：" + dto.getChannel());
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void syncPanguChannelIncome(List<PanguChannelIncomeFacadeDTO> dtoList) {
        Long panguDspId = environmentService.getDspId(DspStaticEnum.PANGU);
        Map<String, List<PanguChannelIncomeFacadeDTO>> byDate = dtoList.stream()
                .filter(dto -> dto.getDatetime() != null && dto.getTicketId() != null && dto.getIncome() != null)
                .collect(Collectors.groupingBy(PanguChannelIncomeFacadeDTO::getDatetime));
        for (Map.Entry<String, List<PanguChannelIncomeFacadeDTO>> entry : byDate.entrySet()) {
            String datetime = entry.getKey();
            Map<Long, List<PositionIncomePanguInteractAppentranceRefVO>> refMap = positionIncomePanguMapper
                    .findPositionIncomeInteractRefMap(datetime, panguDspId).stream()
                    .collect(Collectors.groupingBy(PositionIncomePanguInteractAppentranceRefVO::getTicketId));
            List<Long> positionIncomeIds = new ArrayList<>();
            for (PanguChannelIncomeFacadeDTO dto : entry.getValue()) {
                for (PositionIncomePanguInteractAppentranceRefVO ref : refMap.getOrDefault(dto.getTicketId(), Collections.emptyList())) {
                    positionIncomePanguMapper.delete(new QueryWrapper<PositionIncomePangu>()
                            .eq(PositionIncomePangu.POSITION_INCOME_ID, ref.getPositionIncomeId())
                            .eq(PositionIncomePangu.DATETIME, datetime));
                    positionIncomePanguMapper.insert(new PositionIncomePangu().setPositionIncomeId(ref.getPositionIncomeId())
                            .setDatetime(datetime).setTotalIncome(dto.getIncome()).setChannelName(PANGU_CHANNEL_NAME));
                    positionIncomeIds.add(ref.getPositionIncomeId());
                }
            }
            if (positionIncomeIds.isEmpty()) {
                log.warn("[{}] 盘古渠道收益没有对应的广告位收益.", datetime);
                continue;
            }
            Map<Long, BigDecimal> panguIncomeMap = positionIncomePanguMapper.countPanguIncomeDataList(datetime).stream()
                    .collect(Collectors.toMap(PositionIncomePangu::getPositionIncomeId, PositionIncomePangu::getTotalIncome));
            for (PositionIncome income : listByIds(positionIncomeIds)) {
                BigDecimal totalIncome = panguIncomeMap.getOrDefault(income.getId(), PositionIncome.INIT_INCOME);
                String content = "同步盘古收益 总收入:" + income.getTotalIncome() + "->" + totalIncome + ";";
                income.setTotalIncome(totalIncome);
                calculateIncome(income);
                income.setModifyTime(new Date());
                writeLog(income, CommonConstant.PositionIncomeModifyMode.SYNC, content, PANGU_CHANNEL_NAME);
                updateById(income);
            }
        }
    }

    @Override
    public void packingUpperDspSyncStatus(IPage<PositionIncomeVO> incomeVOIPage, PositionIncomeQueryDTO queryDTO, Map<Long, Dsp> dspMap) {
        List<PositionIncomeVO> records = incomeVOIPage.getRecords();
        List<Long> dspIds = records.stream().map(PositionIncomeVO::getDspId).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        Map<String, AdvertPoint> advertPointMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(dspIds)) {
            advertPointMap = advertPointService.list(new QueryWrapper<AdvertPoint>().in("dsp_id", dspIds)).stream()
                    .collect(Collectors.toMap(p -> p.getDspId() + p.getPositionId(), Function.identity(), (v1, v2) -> v1));
        }
        for (PositionIncomeVO vo : records) {
            Dsp dsp = vo.getDspId() == null ? null : dspMap.get(vo.getDspId());
            AdvertPoint advertPoint = advertPointMap.get(vo.getDspId() + vo.getPointPositionId());
            if (dsp != null) {
                vo.setDsp(dsp.getDspName());
                vo.setPointSettleType(dsp.getSettleType());
                vo.setPointSettleConfig(dsp.getSettleConfig() == null ? null : dsp.getSettleConfig().toPlainString());
            }
            if (advertPoint != null) {
                vo.setPointSettleType(advertPoint.getSettleType());
                vo.setPointSettleConfig(advertPoint.getSettleConfig() == null ? null : advertPoint.getSettleConfig().toPlainString());
            }
            vo.setUpperDspSync(Objects.equals(vo.getSyncStatus(), 1) ? 1 : 0);
        }
    }

    /**
     * 按结算方式计算预收、分配收入和平台预收
     */
    private void calculateIncome(PositionIncome income) {
        if (PositionCooperationTypeEnum.DIVIDE_INTO.getType().equals(income.getSettleType()) && StringUtils.isNotBlank(income.getSettleConfig())) {
            BigDecimal divideInto = new BigDecimal(income.getSettleConfig().replace(CommonConstant.BaseCharacter.PERCENT, ""));
            income.setPositionPreIncome(divideInto.multiply(income.getTotalIncome())
                    .divide(PositionIncome.DIVIDEINTO_BASE, 2, BigDecimal.ROUND_FLOOR));
        }
        income.setPositionAssignIncome(income.getPositionPreIncome());
        income.setBxmPreIncome(income.getTotalIncome().subtract(income.getPositionAssignIncome()));
    }

    /**
     * 记录修改日志：已有日志时追加，否则新建并关联到收益
     */
    private void writeLog(PositionIncome income, CommonConstant.PositionIncomeModifyMode mode, String content, String operator) {
        PositionIncomeLog incomeLog = new PositionIncomeLog()
                .setPositionIncomeId(income.getId())
                .setDatetime(income.getDatetime())
                .setPositionId(income.getPositionId())
                .setModifyMode(mode.getDesc())
                .setContent(content)
                .setCreateUser(operator)
                .setCreateTime(new Date())
                .setModifyUser(operator)
                .setModifyTime(new Date());
        if (income.getModifyLogId() != null && income.getModifyLogId() > 0) {
            incomeLog.setId(income.getModifyLogId());
        }
        positionIncomeLogService.saveOrAppend(incomeLog);
        income.setModifyLogId(incomeLog.getId());
    }

    private List<PositionIncomeVO> toVOList(List<PositionIncome> incomes) {
        if (CollectionUtils.isEmpty(incomes)) {
            return new ArrayList<>();
        }
        List<String> positionIds = incomes.stream().map(PositionIncome::getPositionId).distinct().collect(Collectors.toList());
        Map<String, PositionFacadeVO> positionMap = positionIntegration.findListByPositionIds(positionIds).stream()
                .collect(Collectors.toMap(PositionFacadeVO::getPositionId, Function.identity(), (v1, v2) -> v1));
        List<PositionIncomeVO> result = new ArrayList<>(incomes.size());
        for (PositionIncome income : incomes) {
            PositionIncomeVO vo = new PositionIncomeVO();
            BeanUtils.copyProperties(income, vo);
            PositionFacadeVO position = positionMap.get(income.getPositionId());
            if (position != null) {
                vo.setPositionName(position.getPositionName());
                vo.setAppName(position.getAppName());
                vo.setDeveloperName(position.getDeveloperName());
                vo.setMj(position.getMjCode());
                vo.setAreaType(position.getAreaType());
            }
            result.add(vo);
        }
        return result;
    }
}
