/*
 * Keeps one income row per position per day and changes the money figures in it. init creates a
 * day's rows from the active positions, copying settle type and settle config. Manual edits, Excel
 * uploads and channel syncs then change counts and total income. calculateIncome splits each new
 * total into a position share and a platform share, using the percentage that divideInto parses
 * back from settleConfig. Report syncs page through external endpoints, map channel position ids
 * to position ids through the SDK configs, and write either into income rows or into separate
 * channel income rows. Once publish marks a row FINISH_SUBMIT, update refuses it and the other
 * paths that write income rows skip it.
 */
package com.zennerix.mccms.common.core.service.impl;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alibaba.fastjson.JSON;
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
import com.zennerix.mccms.common.helper.autoconfigure.config.ApplicationGlobalConfig;
import com.zennerix.mccms.common.helper.constant.CommonConstant;
import com.zennerix.mccms.common.helper.constant.DatagrabKeyGenerator;
import com.zennerix.mccms.common.helper.enums.DspStaticEnum;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.helper.util.AdnetUtil;
import com.zennerix.mccms.common.helper.util.StartAndEndTimeUtil;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.adsmanager.TicketPositionIncomeIntegration;
import com.zennerix.mccms.common.integration.ssp.developer.DeveloperIntegration;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.integration.ssp.position.PositionSdkConfigIntegration;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeSyncDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeDTO;
import com.zennerix.mccms.common.model.income.PositionIncomePanguInteractAppentranceRefVO;
import com.zennerix.mccms.common.model.income.PositionIncomePublishDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeSyncDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeUploadVO;
import com.zennerix.mccms.common.model.income.PositionIncomeVO;
import com.zennerix.mccms.common.model.income.datagrab.AdnetIncome;
import com.zennerix.mccms.common.model.income.datagrab.AuthenticationInfoCacheVO;
import com.zennerix.mccms.common.model.income.datagrab.DcloudAccountInfo;
import com.zennerix.mccms.common.model.income.datagrab.DcloudIncome;
import com.zennerix.mccms.common.model.income.datagrab.KuaishouIncome;
import com.zennerix.mccms.common.model.income.datagrab.OceanengineIncome;
import com.zennerix.mccms.common.util.CmsUtils;
import com.zennerix.mccms.facade.model.income.PanguChannelIncomeFacadeDTO;
import com.zennerix.mcssp.common.enums.position.PositionCooperationTypeEnum;
import com.zennerix.mcssp.common.enums.position.PositionSdkConfigChannelEnum;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeVO;
import com.zennerix.warcar.cache.impls.redis.JedisFetcher;
import com.zennerix.warcar.cache.impls.redis.JedisUpdater;

import java.io.InputStream;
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
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;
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

    /**
     * This is the channel name on pangu income rows and also the operator recorded in their sync
     * logs.
     */
    private static final String PANGU_CHANNEL_NAME = "盘古";

    /** Dcloud渠道（广告位SDK配置、渠道收益的渠道类型） */
    private static final String DCLOUD_CHANNEL_TYPE = "DCLOUD";

    /** 渠道报表每页条数 */
    private static final int REPORT_PAGE_SIZE = 20;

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

    @Autowired
    private PositionSdkConfigIntegration positionSdkConfigIntegration;

    @Autowired
    private ApplicationGlobalConfig applicationGlobalConfig;

    /**
     * jedisUpdater writes, and jedisFetcher reads, the same cached authorization entry under
     * DatagrabKeyGenerator's key. syncDatagrabArgs must store that entry before any sync that
     * needs cookies can run.
     */
    @Autowired
    private JedisUpdater jedisUpdater;

    @Autowired
    private JedisFetcher jedisFetcher;

    /**
     * This plain RestTemplate is created here and used for every external report request in this
     * class; it fills in and encodes the URI template variables.
     */
    private final RestTemplate restTemplate = new RestTemplate();

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean init(String datetime) {
        // If any row already exists for the day, the call adds nothing and still answers true.
        // Repeated runs therefore add no rows, but positions that become active later are not
        // added for that day.
        if (count(new QueryWrapper<PositionIncome>().eq(PositionIncome.DATETIME, datetime)) > 0) {
            log.warn("[{}] 广告位收益数据已经初始化.", datetime);
            return Boolean.TRUE;
        }
        PositionFacadeQueryDTO query = new PositionFacadeQueryDTO();
        // Only positions with status 1 get an income row.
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
            // Without a cooperation type, the entity's own default settle type is kept.
            if (position.getCooperationType() != null) {
                income.setSettleType(position.getCooperationType());
            }
            // Divide-into positions store their share as a percentage string: a divideInto of
            // 70.00 becomes 70 followed by PERCENT, which divideInto() parses back. Other settle
            // types, and divide-into positions with no ratio, store the base price as a plain
            // string, so 1.50 stays 1.50.
            if (PositionCooperationTypeEnum.DIVIDE_INTO.getType().equals(income.getSettleType()) && position.getDivideInto() != null) {
                income.setSettleConfig(position.getDivideInto().stripTrailingZeros().toPlainString() + CommonConstant.BaseCharacter.PERCENT);
            } else if (position.getBasePrice() != null) {
                income.setSettleConfig(position.getBasePrice().toPlainString());
            }
            incomes.add(income);
        }
        // A day with no active positions still counts as success; rows are saved in batches of
        // 100.
        return CollectionUtils.isEmpty(incomes) || saveBatch(incomes, 100);
    }

    @Override
    public IPage<PositionIncomeVO> findAll(UserVo userVo, PositionIncomeQueryDTO queryDTO) {
        String mjCode = queryDTO.getMj();
        // An MJ user may only see their own code. Asking for another code yields an empty page,
        // and a blank code is replaced by the user's name.
        if (UserRoleUtil.isMj(userVo)) {
            if (StringUtils.isNotBlank(mjCode) && !mjCode.equals(userVo.getUsername())) {
                return new Page<>();
            }
            mjCode = userVo.getUsername();
        }
        // Any position-level filter is first turned into position ids by the position integration,
        // and the ids are set on the caller's query object. If nothing matches, an empty page is
        // returned before the income table is queried.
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

        // The mapper pages the income rows. The result page keeps their current page, size and
        // total, while its records become view objects.
        Page<PositionIncome> incomePage = getBaseMapper().findPage(new Page<>(queryDTO.getCurrent(), queryDTO.getSize()), queryDTO);
        Page<PositionIncomeVO> result = new Page<>(incomePage.getCurrent(), incomePage.getSize(), incomePage.getTotal());
        result.setRecords(toVOList(incomePage.getRecords()));
        // All DSPs are loaded into a map by id for the decoration step.
        Map<Long, Dsp> dspMap = dspService.list().stream().collect(Collectors.toMap(Dsp::getId, Function.identity()));
        packingUpperDspSyncStatus(result, queryDTO, dspMap);
        return result;
    }

    @Override
    public List<PositionIncomeVO> findDeveloperBillDetail(Long developerId, String billMonth) {
        // billMonth is matched as a prefix of datetime. Only published rows of the developer are
        // returned, ordered by date and then position.
        List<PositionIncome> incomes = list(new QueryWrapper<PositionIncome>()
                .eq(PositionIncome.DEVELOPER_ID, developerId)
                .likeRight(PositionIncome.DATETIME, billMonth)
                .eq(PositionIncome.STATUS, PositionIncome.FINISH_SUBMIT)
                .orderByAsc(PositionIncome.DATETIME, PositionIncome.POSITION_ID));
        // Rows that the environment service marks hidden for their dsp and this developer are
        // dropped after the query, before conversion.
        incomes.removeIf(income -> environmentService.positionIncomeIsHide(income.getDspId(), developerId));
        return toVOList(incomes);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean update(PositionIncomeDTO dto, String operator) {
        PositionIncome income = findByIdWithNotNull(dto.getId());
        // Published rows can no longer be changed.
        if (Objects.equals(income.getStatus(), PositionIncome.FINISH_SUBMIT)) {
            throw new McCmsException("收益已发布，不能修改！");
        }
        StringBuilder content = new StringBuilder();
        // A field changes only when it is given and differs from the stored value. Each change
        // appends label:old->new; to the log text, so exposures going from 100 to 120 add the
        // exposure label with 100->120;.
        if (dto.getTotalOpen() != null && !dto.getTotalOpen().equals(income.getTotalOpen())) {
            content.append("曝光:").append(income.getTotalOpen()).append("->").append(dto.getTotalOpen()).append(';');
            income.setTotalOpen(dto.getTotalOpen());
        }
        if (dto.getTotalClick() != null && !dto.getTotalClick().equals(income.getTotalClick())) {
            content.append("点击:").append(income.getTotalClick()).append("->").append(dto.getTotalClick()).append(';');
            income.setTotalClick(dto.getTotalClick());
        }
        // Amounts are compared with compareTo, so 5.0 and 5.00 count as equal. A new total reruns
        // calculateIncome, which also resets the assigned income to the pre income. The
        // assigned-income step below runs after it, so an explicitly given assigned income wins.
        if (dto.getTotalIncome() != null && dto.getTotalIncome().compareTo(income.getTotalIncome()) != 0) {
            content.append("总收入:").append(income.getTotalIncome()).append("->").append(dto.getTotalIncome()).append(';');
            income.setTotalIncome(dto.getTotalIncome());
            calculateIncome(income);
        }
        if (dto.getPositionAssignIncome() != null && dto.getPositionAssignIncome().compareTo(income.getPositionAssignIncome()) != 0) {
            content.append("分配收入:").append(income.getPositionAssignIncome()).append("->").append(dto.getPositionAssignIncome()).append(';');
            income.setPositionAssignIncome(dto.getPositionAssignIncome());
            // The platform share is derived again, so total = assigned income + platform share
            // still holds.
            income.setBxmPreIncome(income.getTotalIncome().subtract(income.getPositionAssignIncome()));
        }
        // The remark is overwritten even when the request gives none.
        income.setRemark(dto.getRemark());
        income.setModifyUser(operator);
        income.setModifyTime(new Date());
        // Only a real change is logged. writeLog also sets modifyLogId, so it must run before
        // updateById for the link to be stored.
        if (content.length() > 0) {
            writeLog(income, CommonConstant.PositionIncomeModifyMode.MANUAL, content.toString(), operator);
        }
        return updateById(income);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public PositionIncomeUploadVO upload(UserVo userVo, MultipartFile file) {
        List<PositionIncomeVO> list;
        try (InputStream inputStream = file.getInputStream()) {
            // easypoi maps the rows onto PositionIncomeVO with default import parameters; any read
            // or parse failure becomes a single file-read error.
            list = ExcelImportUtil.importExcel(inputStream, PositionIncomeVO.class, new ImportParams());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new McCmsException("文件读取失败！");
        }
        // Rows without a position id or a date are ignored, not refused.
        list.removeIf(row -> StringUtils.isBlank(row.getPositionId()) || StringUtils.isBlank(row.getDatetime()));
        if (CollectionUtils.isEmpty(list)) {
            throw new McCmsException("导入数据为空！");
        }
        List<String> dates = list.stream().map(PositionIncomeVO::getDatetime).distinct().collect(Collectors.toList());
        List<String> positionIds = list.stream().map(PositionIncomeVO::getPositionId).distinct().collect(Collectors.toList());
        // All stored rows for the file's dates and positions come from one query, keyed by
        // datetime followed by position id; when a key repeats, the first row is kept.
        Map<String, PositionIncome> incomeMap = list(new QueryWrapper<PositionIncome>()
                .in(PositionIncome.DATETIME, dates).in(PositionIncome.POSITION_ID, positionIds))
                .stream().collect(Collectors.toMap(i -> i.getDatetime() + i.getPositionId(), Function.identity(), (v1, v2) -> v1));

        int updateQuantity = 0;
        for (PositionIncomeVO row : list) {
            PositionIncome income = incomeMap.get(row.getDatetime() + row.getPositionId());
            // A single row with no stored income aborts the upload. Because of rollbackFor, the
            // rows already updated in this call are rolled back.
            if (income == null) {
                throw new McCmsException("广告位 " + row.getPositionId() + " 在 " + row.getDatetime() + " 没有收益数据！");
            }
            // Published rows are skipped and not counted.
            if (Objects.equals(income.getStatus(), PositionIncome.FINISH_SUBMIT)) {
                continue;
            }
            String content = "上传 曝光:" + row.getTotalOpen() + " 点击:" + row.getTotalClick() + " 总收入:" + row.getTotalIncome() + ";";
            income.setTotalOpen(row.getTotalOpen());
            income.setTotalClick(row.getTotalClick());
            income.setIndexUv(row.getIndexUv());
            // Counts are taken from the file as given. A missing total becomes INIT_INCOME before
            // the split is recalculated.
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
        // When no developers are listed, an area type selects all of that area's developers; an
        // area with none is refused.
        if (CollectionUtils.isEmpty(developerIdList) && dto.getAreaType() != null) {
            DeveloperFacadeQueryDTO developerQuery = new DeveloperFacadeQueryDTO();
            developerQuery.setAreaType(dto.getAreaType());
            developerIdList = developerIntegration.list(developerQuery).stream().map(DeveloperFacadeVO::getId).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(developerIdList)) {
                throw new McCmsException("没有可发布的开发者！");
            }
        }
        // The operator is null when no user is logged in.
        UserVo user = UserRoleUtil.getUser();
        int count = getBaseMapper().updatePositionPublishIncome(dto.getDatetime(), developerIdList, PositionIncome.FINISH_SUBMIT,
                user == null ? null : user.getUsername());
        log.info("Publish Position Income [{}] developers {} : {} rows.", dto.getDatetime(), developerIdList, count);
        // The result is true only if the mapper reports at least one updated row.
        return count > 0;
    }

    @Override
    public Boolean syncDatagrabArgs(AuthenticationInfoCacheVO authenticationInfoCacheVO) {
        // This overwrites the cached authorization data that authenticationInfo() later reads for
        // the cookie-based report requests.
        jedisUpdater.update(DatagrabKeyGenerator.getKey(), authenticationInfoCacheVO);
        return Boolean.TRUE;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean syncOceanengineData(String startD, String endD) {
        AuthenticationInfoCacheVO authenticationInfo = authenticationInfo();
        HttpHeaders headers = new HttpHeaders();
        // The cookie and CSRF token from the cached authorization are sent with every page
        // request.
        headers.set("Cookie", authenticationInfo.getOceanengineCookie());
        headers.set("X-CSRFToken", authenticationInfo.getOceanengineXcsrfToken());
        List<OceanengineIncome.Entitie> rows = new ArrayList<>();
        OceanengineIncome income;
        do {
            // The page number comes from the rows collected so far: with 20 per page, 0 rows ask
            // for page 1 and 20 rows ask for page 2. For a total of 45 the loop fetches pages 1, 2
            // and 3 and stops once it holds 45 rows; it also stops at the first empty page.
            income = JSON.parseObject(restTemplate.exchange(applicationGlobalConfig.getOceanengineUrl()
                    + "?StartDate={startDate}&EndDate={endDate}&Page={page}&PageSize={pageSize}", HttpMethod.GET, new HttpEntity<>(headers),
                    String.class, startD, endD, rows.size() / REPORT_PAGE_SIZE + 1, REPORT_PAGE_SIZE).getBody(), OceanengineIncome.class);
            rows.addAll(income.getDataList());
        } while (CollectionUtils.isNotEmpty(income.getDataList()) && rows.size() < income.getPagination().getTotal());
        // Rows are matched through the CSJ SDK configs by code id and written as the total income
        // of their start date.
        return syncReportIncome(PositionSdkConfigChannelEnum.CSJ, rows, OceanengineIncome.Entitie::getStartDate,
                row -> String.valueOf(row.getCodeId()), OceanengineIncome.Entitie::getIncome);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean syncKuaishouData(String startD, String endD) {
        List<KuaishouIncome.Income> rows = new ArrayList<>();
        KuaishouIncome income;
        do {
            // The ak and sk credentials travel as query parameters, and paging works as in
            // syncOceanengineData.
            income = JSON.parseObject(restTemplate.getForObject(applicationGlobalConfig.getKuaishou().getDomain()
                    + "/api/report/dailyShare?ak={ak}&sk={sk}&start_date={startDate}&end_date={endDate}&page={page}&page_size={pageSize}", String.class,
                    applicationGlobalConfig.getKuaishou().getAk(), applicationGlobalConfig.getKuaishou().getSk(), startD, endD,
                    rows.size() / REPORT_PAGE_SIZE + 1, REPORT_PAGE_SIZE), KuaishouIncome.class);
            // A non-OK result on any page throws before any income row is written, because all
            // pages are fetched first.
            if (!Objects.equals(income.getResult(), KuaishouIncome.RESULT_OK)) {
                throw new McCmsException("快手数据请求异常：" + income.getError_msg());
            }
            rows.addAll(income.getData());
        } while (CollectionUtils.isNotEmpty(income.getData()) && rows.size() < income.getPage_info().getTotal_count());
        return syncReportIncome(PositionSdkConfigChannelEnum.KS, rows, KuaishouIncome.Income::getDate,
                row -> String.valueOf(row.getPosition_id()), KuaishouIncome.Income::getShare);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean syncAdnetData(String startD, String endD) {
        // All rows of the range come from queryAdnetData and are matched through the GDT SDK
        // configs by placement id.
        return syncReportIncome(PositionSdkConfigChannelEnum.GDT, queryAdnetData(startD, endD), AdnetIncome.Entitie::getReport_day,
                AdnetIncome.Entitie::getPlacement_id, AdnetIncome.Entitie::getRevenue);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean syncAdnetIncomeDataToPositionChannelIncome(String startD, PositionChannelIncomeSyncDTO positionChannelIncomeSyncDTO) {
        // Only the single day startD is fetched. With no developer id, every matching income row
        // of that day gets a GDT channel income row.
        return syncReportChannelIncome(startD, PositionSdkConfigChannelEnum.GDT.getCode(), null, queryAdnetData(startD, startD),
                AdnetIncome.Entitie::getPlacement_id, AdnetIncome.Entitie::getRevenue);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean syncBxmData(String firstDate, String lastDate) {
        // Each string in dates is handled as one day.
        String[] dates = StartAndEndTimeUtil.setResultDateTime(StartAndEndTimeUtil.getStartAndEndTime(firstDate, lastDate));
        UserVo user = UserRoleUtil.getUser();
        for (String date : dates) {
            // The day's rows are keyed by position id, and a repeated position keeps its first
            // row. Days without rows are skipped without calling the ticket integration.
            Map<String, PositionIncome> incomeMap = list(new QueryWrapper<PositionIncome>().eq(PositionIncome.DATETIME, date))
                    .stream().collect(Collectors.toMap(PositionIncome::getPositionId, Function.identity(), (v1, v2) -> v1));
            if (incomeMap.isEmpty()) {
                continue;
            }
            // Ticket incomes for positions that have no row, or only a published row, are skipped.
            // The others replace the total income through syncTotalIncome under the channel name
            // 门票.
            for (TicketPositionIncomeVO ticketIncome : ticketPositionIncomeIntegration.getPositionIncome(new ArrayList<>(incomeMap.keySet()), date)) {
                PositionIncome income = incomeMap.get(ticketIncome.getPositionId());
                if (income == null || Objects.equals(income.getStatus(), PositionIncome.FINISH_SUBMIT)) {
                    continue;
                }
                syncTotalIncome(income, ticketIncome.getIncome(), "门票", user);
            }
        }
        return Boolean.TRUE;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean syncBxmDataToPositionChannelIncome(String startDate, PositionChannelIncomeSyncDTO positionChannelIncomeSyncDTO) {
        // This uses the same lookup as syncBxmData for one day, but the ticket income is stored as
        // a BXM channel income row and the income row itself is left unchanged.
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
            saveChannelIncome(income, sdkChannelType, ticketIncome.getIncome(), user);
        }
        return Boolean.TRUE;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean syncDcloudDataToPositionChannelIncome(String startDate, PositionChannelIncomeSyncDTO positionChannelIncomeSyncDTO) {
        // The partner id and secret come from configuration, and the developer id from the
        // environment service; that developer id later limits matching to that developer's income
        // rows.
        DcloudAccountInfo account = new DcloudAccountInfo(applicationGlobalConfig.getDcloudPartnerId(), applicationGlobalConfig.getDcloudSecret(),
                environmentService.getDcloudDeveloperId());
        List<DcloudIncome.Entitie> rows = new ArrayList<>();
        DcloudIncome income;
        do {
            // Start and end date are both startDate, so a single day is fetched. Paging works as
            // in syncOceanengineData, stopping at an empty page or once the total is reached.
            income = JSON.parseObject(restTemplate.getForObject(applicationGlobalConfig.getDcloudUrl()
                    + "?partner_id={partnerId}&secret={secret}&start_date={startDate}&end_date={endDate}&page={page}&page_size={pageSize}", String.class,
                    account.getPartner_id(), account.getSecret(), startDate, startDate, rows.size() / REPORT_PAGE_SIZE + 1, REPORT_PAGE_SIZE), DcloudIncome.class);
            rows.addAll(income.getList());
        } while (CollectionUtils.isNotEmpty(income.getList()) && rows.size() < income.getTotal());
        // The DCLOUD string serves both to find the SDK configs and as the channel part of the
        // channel income data id.
        return syncReportChannelIncome(startDate, DCLOUD_CHANNEL_TYPE, account.getBxmDeveloperId(), rows, DcloudIncome.Entitie::getAdp_id,
                DcloudIncome.Entitie::getRevenue);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean syncChannelData(UserVo userVo, PositionIncomeSyncDTO dto) {
        // This call is made only for what it does with the two dates; its result is not used.
        StartAndEndTimeUtil.getStartAndEndTime(dto.getStartTime(), dto.getEndTime());
        // The channel key selects the sync: the interactive channel uses ticket income, and any
        // key not listed here is refused.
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
        // The pangu DSP id limits which position-income links are looked up.
        Long panguDspId = environmentService.getDspId(DspStaticEnum.PANGU);
        // Entries missing a date, ticket id or income are dropped, and the rest are handled one
        // day at a time.
        Map<String, List<PanguChannelIncomeFacadeDTO>> byDate = dtoList.stream()
                .filter(dto -> dto.getDatetime() != null && dto.getTicketId() != null && dto.getIncome() != null)
                .collect(Collectors.groupingBy(PanguChannelIncomeFacadeDTO::getDatetime));
        for (Map.Entry<String, List<PanguChannelIncomeFacadeDTO>> entry : byDate.entrySet()) {
            String datetime = entry.getKey();
            // The day's links are grouped by ticket id; one ticket can feed several income rows,
            // and several tickets can feed one row.
            Map<Long, List<PositionIncomePanguInteractAppentranceRefVO>> refMap = positionIncomePanguMapper
                    .findPositionIncomeInteractRefMap(datetime, panguDspId).stream()
                    .collect(Collectors.groupingBy(PositionIncomePanguInteractAppentranceRefVO::getTicketId));
            List<Long> positionIncomeIds = new ArrayList<>();
            for (PanguChannelIncomeFacadeDTO dto : entry.getValue()) {
                for (PositionIncomePanguInteractAppentranceRefVO ref : refMap.getOrDefault(dto.getTicketId(), Collections.emptyList())) {
                    // The first time an income id appears on this day, its old pangu rows for the
                    // day are deleted; later tickets for the same id only add rows. Tickets paying
                    // 3 and 5 into income 9 therefore leave two rows, 3 and 5, and a rerun
                    // replaces them instead of adding more.
                    if (!positionIncomeIds.contains(ref.getPositionIncomeId())) {
                        positionIncomePanguMapper.delete(new QueryWrapper<PositionIncomePangu>()
                                .eq(PositionIncomePangu.POSITION_INCOME_ID, ref.getPositionIncomeId())
                                .eq(PositionIncomePangu.DATETIME, datetime));
                    }
                    positionIncomePanguMapper.insert(new PositionIncomePangu().setPositionIncomeId(ref.getPositionIncomeId())
                            .setDatetime(datetime).setTotalIncome(dto.getIncome()).setChannelName(PANGU_CHANNEL_NAME));
                    // The id is added once per inserted row, so the list can hold an id more than
                    // once.
                    positionIncomeIds.add(ref.getPositionIncomeId());
                }
            }
            // A day with no linked income rows is only logged.
            if (positionIncomeIds.isEmpty()) {
                log.warn("[{}] 盘古渠道收益没有对应的广告位收益.", datetime);
                continue;
            }
            // The mapper must give one total per income id for the day, because toMap without a
            // merge function throws on a repeated key.
            Map<Long, BigDecimal> panguIncomeMap = positionIncomePanguMapper.countPanguIncomeDataList(datetime).stream()
                    .collect(Collectors.toMap(PositionIncomePangu::getPositionIncomeId, PositionIncomePangu::getTotalIncome));
            for (PositionIncome income : listByIds(positionIncomeIds)) {
                if (Objects.equals(income.getStatus(), PositionIncome.FINISH_SUBMIT)) {
                    continue;
                }
                // An income with no pangu total falls back to INIT_INCOME, and published rows are
                // skipped above. The log's operator is the channel name, and modifyUser keeps its
                // earlier value.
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
        // Advert points are loaded only for DSPs that appear on this page, keyed as
        // dspId#positionId.
        List<Long> dspIds = records.stream().map(PositionIncomeVO::getDspId).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        Map<String, AdvertPoint> advertPointMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(dspIds)) {
            advertPointMap = advertPointService.list(new QueryWrapper<AdvertPoint>().in("dsp_id", dspIds)).stream()
                    .collect(Collectors.toMap(p -> p.getDspId() + "#" + p.getPositionId(), Function.identity(), (v1, v2) -> v1));
        }
        for (PositionIncomeVO vo : records) {
            Dsp dsp = vo.getDspId() == null ? null : dspMap.get(vo.getDspId());
            // The key uses the record's point position id. A record with no DSP finds no point,
            // because no null DSP id was queried.
            AdvertPoint advertPoint = advertPointMap.get(vo.getDspId() + "#" + vo.getPointPositionId());
            // The DSP's settle type and config are the fallback, and a matching advert point
            // overrides both.
            if (dsp != null) {
                vo.setDsp(dsp.getDspName());
                vo.setPointSettleType(dsp.getSettleType());
                vo.setPointSettleConfig(dsp.getSettleConfig() == null ? null : dsp.getSettleConfig().toPlainString());
            }
            if (advertPoint != null) {
                vo.setPointSettleType(advertPoint.getSettleType());
                vo.setPointSettleConfig(advertPoint.getSettleConfig() == null ? null : advertPoint.getSettleConfig().toPlainString());
            }
            // The value is 1 only when syncStatus equals 1; null and every other value give 0.
            vo.setUpperDspSync(Objects.equals(vo.getSyncStatus(), 1) ? 1 : 0);
        }
    }

    /**
     * 缓存的授权信息（凭证抓取平台同步）
     */
    private AuthenticationInfoCacheVO authenticationInfo() {
        AuthenticationInfoCacheVO authenticationInfo = jedisFetcher.fetch(DatagrabKeyGenerator.getKey(), AuthenticationInfoCacheVO.class);
        // Null means syncDatagrabArgs has not stored anything yet, so every cookie-based sync
        // refuses to run.
        if (authenticationInfo == null) {
            throw new McCmsException("数据抓取平台授权信息未同步，无法同步！");
        }
        return authenticationInfo;
    }

    /**
     * 广点通报表（按日期、广告位）
     */
    private List<AdnetIncome.Entitie> queryAdnetData(String startD, String endD) {
        // These arguments start at page 1 with 20 per page. They are passed to
        // AdnetUtil.queryAllData together with the cookie from the cached authorization, and it
        // returns the report rows.
        Map<String, Object> requestArgs = new HashMap<>(4);
        requestArgs.put("start_date", startD);
        requestArgs.put("end_date", endD);
        requestArgs.put("page", 1);
        requestArgs.put("page_size", REPORT_PAGE_SIZE);
        return AdnetUtil.queryAllData(restTemplate, applicationGlobalConfig.getAdnetUrl(), authenticationInfo().getAdnetCookie(), requestArgs);
    }

    /**
     * 渠道广告位ID -> 广告位ID（广告位SDK配置）
     */
    private Map<String, String> channelPositionIdMap(String channelType) {
        PositionSdkConfigFacadeQueryDTO query = new PositionSdkConfigFacadeQueryDTO();
        query.setChannelType(channelType);
        // The configs of the given channel type map channel position id to position id; if a
        // channel id appears twice, the first config wins.
        return positionSdkConfigIntegration.getList(query).stream()
                .collect(Collectors.toMap(PositionSdkConfigFacadeVO::getChannelPositionId, PositionSdkConfigFacadeVO::getPositionId, (v1, v2) -> v1));
    }

    /**
     * 渠道报表收益同步到广告位收益（已发布的不修改）
     */
    private <T> Boolean syncReportIncome(PositionSdkConfigChannelEnum channel, List<T> rows, Function<T, String> date,
                                         Function<T, String> channelPositionId, Function<T, Double> revenue) {
        Map<String, String> positionIdMap = channelPositionIdMap(channel.getCode());
        UserVo user = UserRoleUtil.getUser();
        for (T row : rows) {
            // Each report row costs one query, using the row's own date and its mapped position
            // id. getOne with false returns the first match instead of throwing when several rows
            // match.
            PositionIncome income = getOne(new QueryWrapper<PositionIncome>().eq(PositionIncome.DATETIME, date.apply(row))
                    .eq(PositionIncome.POSITION_ID, positionIdMap.get(channelPositionId.apply(row))), false);
            if (income != null && !Objects.equals(income.getStatus(), PositionIncome.FINISH_SUBMIT)) {
                // BigDecimal.valueOf goes through Double.toString, so a revenue of 0.1 becomes
                // exactly 0.1 rather than its binary expansion.
                syncTotalIncome(income, BigDecimal.valueOf(revenue.apply(row)), channel.getDesc(), user);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * 渠道报表收益同步到广告位渠道收益（developerId 不为空时只同步该开发者的广告位）
     */
    private <T> Boolean syncReportChannelIncome(String date, String sdkChannelType, Long developerId, List<T> rows,
                                                Function<T, String> channelPositionId, Function<T, Double> revenue) {
        Map<String, String> positionIdMap = channelPositionIdMap(sdkChannelType);
        UserVo user = UserRoleUtil.getUser();
        for (T row : rows) {
            // Unlike syncReportIncome, the date comes from the argument, not the row, and the
            // developer condition is added only when developerId is given.
            PositionIncome income = getOne(new QueryWrapper<PositionIncome>().eq(PositionIncome.DATETIME, date)
                    .eq(PositionIncome.POSITION_ID, positionIdMap.get(channelPositionId.apply(row)))
                    .eq(developerId != null, PositionIncome.DEVELOPER_ID, developerId), false);
            if (income != null) {
                saveChannelIncome(income, sdkChannelType, BigDecimal.valueOf(revenue.apply(row)), user);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * 同步总收入：计算收入、记录同步日志
     */
    private void syncTotalIncome(PositionIncome income, BigDecimal totalIncome, String channelName, UserVo user) {
        // The log text is built before the total is replaced, so it shows the old value and the
        // new one.
        String content = "同步" + channelName + "收益 总收入:" + income.getTotalIncome() + "->" + totalIncome + ";";
        income.setTotalIncome(totalIncome);
        calculateIncome(income);
        // Without a logged-in user, both modifyUser and the log operator are null.
        income.setModifyUser(user == null ? null : user.getUsername());
        income.setModifyTime(new Date());
        writeLog(income, CommonConstant.PositionIncomeModifyMode.SYNC, content, income.getModifyUser());
        updateById(income);
    }

    /**
     * 保存广告位渠道收益：按广告位的分成比例拆分开发者收益和平台收益
     */
    private void saveChannelIncome(PositionIncome income, String sdkChannelType, BigDecimal totalIncome, UserVo user) {
        // Positions that are not divide-into get a ratio of 0, so the developer share is 0 and the
        // platform keeps the whole total.
        BigDecimal divideInto = ObjectUtils.defaultIfNull(divideInto(income), BigDecimal.ZERO);
        // The developer share is rounded half up to 2 places, so a raw 3.335 becomes 3.34, unlike
        // the floor used in calculateIncome. The platform share is the total minus the developer
        // share, so the two always add up to the total exactly.
        BigDecimal developerIncome = totalIncome.multiply(divideInto).divide(PositionIncome.DIVIDEINTO_BASE, 2, BigDecimal.ROUND_HALF_UP);
        PositionChannelIncome channelIncome = new PositionChannelIncome();
        // The data id joins day, channel type and position id. The delete before the insert makes
        // each sync replace the earlier row for that key.
        channelIncome.setDataId(income.getDatetime() + sdkChannelType + income.getPositionId());
        channelIncome.setDatetime(income.getDatetime());
        channelIncome.setDeveloperId(income.getDeveloperId());
        channelIncome.setAppId(income.getAppId());
        channelIncome.setPositionId(income.getPositionId());
        channelIncome.setSdkChannelType(sdkChannelType);
        channelIncome.setTotalIncome(totalIncome);
        channelIncome.setDivideInto(divideInto);
        channelIncome.setDeveloperIncome(developerIncome);
        channelIncome.setBxmIncome(totalIncome.subtract(developerIncome));
        channelIncome.setCreateUser(user == null ? null : user.getUsername());
        channelIncome.setCreateTime(new Date());
        positionChannelIncomeMapper.delete(new QueryWrapper<PositionChannelIncome>().eq("data_id", channelIncome.getDataId()));
        positionChannelIncomeMapper.insert(channelIncome);
    }

    /**
     * 按结算方式计算预收、分配收入和平台预收
     */
    private void calculateIncome(PositionIncome income) {
        // For divide-into rows, the pre income is ratio × total ÷ DIVIDEINTO_BASE floored to 2
        // places, so a raw 7.0069 becomes 7.00 and never exceeds the exact share. Other settle
        // types keep their stored pre income.
        BigDecimal divideInto = divideInto(income);
        if (divideInto != null) {
            income.setPositionPreIncome(divideInto.multiply(income.getTotalIncome())
                    .divide(PositionIncome.DIVIDEINTO_BASE, 2, BigDecimal.ROUND_FLOOR));
        }
        // The assigned income is reset to the pre income, and the platform pre income takes the
        // remainder: a total of 10.009 with a pre income of 7.00 leaves 3.009.
        income.setPositionAssignIncome(income.getPositionPreIncome());
        income.setBxmPreIncome(income.getTotalIncome().subtract(income.getPositionAssignIncome()));
    }

    /**
     * 分成结算的分成比例（%），其他结算方式为 null
     */
    private static BigDecimal divideInto(PositionIncome income) {
        // The PERCENT characters are removed and the rest is parsed, so the form init writes, 70
        // followed by PERCENT, yields 70. A blank config or any other settle type gives null.
        if (PositionCooperationTypeEnum.DIVIDE_INTO.getType().equals(income.getSettleType()) && StringUtils.isNotBlank(income.getSettleConfig())) {
            return new BigDecimal(income.getSettleConfig().replace(CommonConstant.BaseCharacter.PERCENT, ""));
        }
        return null;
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
        // A positive modifyLogId makes the new entry carry that id, which is how saveOrAppend is
        // pointed at the existing log.
        if (income.getModifyLogId() != null && income.getModifyLogId() > 0) {
            incomeLog.setId(income.getModifyLogId());
        }
        positionIncomeLogService.saveOrAppend(incomeLog);
        // The id is copied back only onto the in-memory income, so the income must be saved after
        // this call for the link to persist; every caller here does that with updateById.
        income.setModifyLogId(incomeLog.getId());
    }

    private List<PositionIncomeVO> toVOList(List<PositionIncome> incomes) {
        // An empty input returns a new empty list without calling the position integration.
        if (CollectionUtils.isEmpty(incomes)) {
            return new ArrayList<>();
        }
        List<String> positionIds = incomes.stream().map(PositionIncome::getPositionId).distinct().collect(Collectors.toList());
        // Position details for all rows come from one integration call by distinct ids; when an id
        // repeats, the first entry is kept.
        Map<String, PositionFacadeVO> positionMap = positionIntegration.findListByPositionIds(positionIds).stream()
                .collect(Collectors.toMap(PositionFacadeVO::getPositionId, Function.identity(), (v1, v2) -> v1));
        List<PositionIncomeVO> result = new ArrayList<>(incomes.size());
        for (PositionIncome income : incomes) {
            PositionIncomeVO vo = new PositionIncomeVO();
            // Properties with matching names are copied from the entity. For positions the
            // integration does not return, the name, MJ and area fields stay null.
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
