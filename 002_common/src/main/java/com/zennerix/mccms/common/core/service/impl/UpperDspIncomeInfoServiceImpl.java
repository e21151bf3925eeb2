/*
 * Manages upstream platform income records. It pages them with a computed match status, imports
 * and edits them, and pushes their income down onto position income rows. pageList builds filters
 * in makeQuery and fetches the records; fillContent then turns each one into a view object, sets
 * its status from compare against our own daily data and attaches app, position and platform
 * names. uploadIncome and edit write records, and an update to an existing record sets the sync
 * flag to 0. syncUpperDspIncome later takes unsynced divide-into rows, splits each row's income
 * across position income rows by exposure share and sets the flag to 1.
 */
package com.zennerix.mccms.common.core.service.impl;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.AdvertPoint;
import com.zennerix.mccms.common.core.entity.Dsp;
import com.zennerix.mccms.common.core.entity.PositionIncome;
import com.zennerix.mccms.common.core.entity.UpperDspIncomeInfo;
import com.zennerix.mccms.common.core.mapper.PositionIncomeMapper;
import com.zennerix.mccms.common.core.mapper.UpperDspIncomeInfoMapper;
import com.zennerix.mccms.common.core.service.AdvertPointService;
import com.zennerix.mccms.common.core.service.IDspService;
import com.zennerix.mccms.common.core.service.IPositionIncomeService;
import com.zennerix.mccms.common.core.service.UpperDspIncomeInfoService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.helper.util.NumberUtil;
import com.zennerix.mccms.common.model.dsp.upper.PositionDataDaily;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomePageDTO;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeSyncDTO;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeSyncVO;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeUploadExcelInfo;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeUploadVO;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeVO;
import com.zennerix.mccms.common.model.income.PositionIncomeSyncB;
import com.zennerix.mccms.common.util.CmsUtils;
import com.zennerix.mccms.facade.enums.DspEnum;
import com.zennerix.mcssp.common.enums.position.PositionCooperationTypeEnum;
import com.zennerix.mcssp.common.util.DateUtil;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class UpperDspIncomeInfoServiceImpl extends BaseServiceImpl<UpperDspIncomeInfoMapper, UpperDspIncomeInfo> implements UpperDspIncomeInfoService {

    @Autowired
    private AdvertPointService advertPointService;

    @Autowired
    private IDspService iDspService;

    @Autowired
    private IPositionIncomeService positionIncomeService;

    @Resource
    private PositionIncomeMapper positionIncomeMapper;


    /**
     * Sync flag value stored on a record once syncUpperDspIncome has pushed its income to position
     * income rows.
     */
    private static Integer SYNC_YES = 1;
    /**
     * Sync flag value set whenever an existing record's figures are changed, so the next sync run
     * picks the record up again.
     */
    private static Integer SYNC_NO = 0;
    /**
     * Separator used to join id parts into map keys, e.g. dspId&positionId for advert points and
     * datetime&dspId&positionId for income records.
     */
    private static String MIDDLE_STR = "&";
    /**
     * Relative tolerance for compare: the uploaded exposure must lie strictly within plus or minus
     * 10% of our own exposure count.
     */
    private static String GAP_NUM = "0.1";


    @Override
    public IPage<UpperDspIncomeVO> pageList(Page<UpperDspIncomeInfo> page, UpperDspIncomePageDTO param) {
        // 封装查询条件
        QueryWrapper<UpperDspIncomeInfo> queryWrapper = makeQuery(param);

        // 状态由对比数据得出，按状态筛选时先查全部再分页
        long size = page.getSize();
        // In MyBatis-Plus a negative page size turns paging off, so every matching row is loaded
        // and the status filter below can run before slicing.
        if (Objects.nonNull(param.getStatus())) {
            page.setSize(-1);
        }
        IPage ipage = page(page, queryWrapper);

        List<UpperDspIncomeInfo> incomeInfoList = ipage.getRecords();
        // With no rows the page is returned as it is, with its empty record list.
        if (CollectionUtils.isEmpty(incomeInfoList)) {
            return ipage;
        }

        List<UpperDspIncomeVO> resultList = new ArrayList<>();
        // 数据填充
        fillContent(incomeInfoList,resultList);
        // A status of 1 keeps matched rows; any other non-null value keeps unmatched rows.
        if (Objects.nonNull(param.getStatus())) {
            resultList = resultList.stream().filter(result ->{
                if (Objects.equals(param.getStatus(),1)) {
                    return result.getStatus() == 1;
                }
                return result.getStatus() == 0;
            }).collect(Collectors.toList());
            // The query's total counted rows before status filtering, so the requested size is
            // restored and the total is reset to the filtered count.
            ipage.setSize(size).setTotal(resultList.size());
            // Manual slice of the filtered list, e.g. current 3 and size 10 skips 20 rows and
            // keeps the next 10.
            resultList = resultList.stream().skip((ipage.getCurrent() - 1) * size).limit(size).collect(Collectors.toList());
        }
        ipage.setRecords(resultList);

        return ipage;
    }

    /**
     * Appends one view object per input record to resultList, in input order, whether or not names
     * are found.
     */
    private void fillContent(List<UpperDspIncomeInfo> incomeInfoList, List<UpperDspIncomeVO> resultList) {

        // The three IN lists are independent, so this can also return points that mix ids from
        // different records; the loop at 133 keeps only exact triples.
        QueryWrapper<AdvertPoint> advertPointQueryWrapper = new QueryWrapper<>();
        advertPointQueryWrapper.in("dsp_id", incomeInfoList.stream().map(UpperDspIncomeInfo::getDspId).collect(Collectors.toList()));
        advertPointQueryWrapper.in("app_id", incomeInfoList.stream().map(UpperDspIncomeInfo::getAppId).collect(Collectors.toList()));
        advertPointQueryWrapper.in("position_id", incomeInfoList.stream().map(UpperDspIncomeInfo::getPositionId).collect(Collectors.toList()));
        List<AdvertPoint> advertPointList = advertPointService.getBaseMapper().selectList(advertPointQueryWrapper);

        QueryWrapper<Dsp> dspQueryWrapper = new QueryWrapper<>();
        dspQueryWrapper.in("id", incomeInfoList.stream().map(UpperDspIncomeInfo::getDspId).collect(Collectors.toList()));
        List<Dsp> dspList = iDspService.list(dspQueryWrapper);
        // Platform id to name map, used only when an advert point matches the record.
        Map<Long, String> dspMap = dspList.stream().collect(Collectors.toMap(Dsp::getId, Dsp::getDspName));

        for (UpperDspIncomeInfo upperDspIncomeInfo : incomeInfoList) {
            UpperDspIncomeVO upperDspIncomeVO = new UpperDspIncomeVO();
            BeanUtils.copyProperties(upperDspIncomeInfo, upperDspIncomeVO);
            // Runs one data query per record through compare, so the cost grows with the page
            // size.
            upperDspIncomeVO.setStatus(compare(upperDspIncomeInfo) ? 1 : 0);
            // If no point matches, the app, position and platform names stay null; if several
            // match, the last one in the list wins.
            for (AdvertPoint advertPoint : advertPointList) {
                if (advertPoint.getAppId().equals(upperDspIncomeVO.getAppId())
                        && advertPoint.getPositionId().equals(upperDspIncomeVO.getPositionId())
                        && advertPoint.getDspId().equals(upperDspIncomeVO.getDspId())) {
                    upperDspIncomeVO.setAppName(advertPoint.getAppName());
                    upperDspIncomeVO.setPositionName(advertPoint.getPositionName());
                    upperDspIncomeVO.setDspName(dspMap.get(upperDspIncomeVO.getDspId()));
                }
            }
            resultList.add(upperDspIncomeVO);
        }
    }

    /**
     * Returns true only when our daily data exists, its exposure count is non-null and nonzero,
     * and the uploaded exposure is within GAP_NUM of it.
     */
    private Boolean compare(UpperDspIncomeInfo upperDspIncomeInfo){
        // 我们的数据
        List<PositionDataDaily> dataDailyList = getBaseMapper().getData(upperDspIncomeInfo.getDatetime(),upperDspIncomeInfo.getDspId(),upperDspIncomeInfo.getAppId(),upperDspIncomeInfo.getPositionId());
        // Null entries are dropped so that a list holding only nulls counts as empty.
        dataDailyList.removeAll(Collections.singleton(null));
        if (CollectionUtils.isEmpty(dataDailyList)) {
            return Boolean.FALSE;
        }
        // Only the first row returned is used for the comparison.
        PositionDataDaily positionDataDaily = dataDailyList.get(0);
        if (Objects.isNull(positionDataDaily.getExposurePv())) {
            return Boolean.FALSE;
        }
        // An exposure count equal to 0 counts as a mismatch, and the division below is skipped.
        if (Objects.equals(positionDataDaily.getExposurePv(),0)) {
            return Boolean.FALSE;
        }
        // The ratio of uploaded to own exposure is rounded half-up to 2 decimals, then 1 is
        // subtracted. For example, 105 over 100 gives 0.05, which passes; 90 over 100 gives -0.10,
        // which fails because the bound is exclusive.
        BigDecimal comparison = new BigDecimal(upperDspIncomeInfo.getOpenNum()).divide(new BigDecimal(positionDataDaily.getExposurePv()),2, BigDecimal.ROUND_HALF_UP).subtract(new BigDecimal(1));

        // Zero or above, the difference must be below 0.1; below zero it must be above -0.1, so
        // the accepted band is open at both ends.
        if (comparison.compareTo(BigDecimal.ZERO) >= 0) {
            return comparison.compareTo(new BigDecimal(GAP_NUM)) < 0;
        }

        // 差值是否大于负 GAP_NUM
        return comparison.compareTo(new BigDecimal(GAP_NUM).negate()) > 0;
    }

    public static void main(String[] args) {
        BigDecimal a = new BigDecimal(10);
        BigDecimal b = new BigDecimal(30);
        BigDecimal compa = a.divide(b,2, BigDecimal.ROUND_HALF_UP).subtract(new BigDecimal(1));
        if (compa.compareTo(BigDecimal.ZERO) >= 0) {
            System.out.println(compa.compareTo(new BigDecimal(GAP_NUM)) < 0);
        } else {
            System.out.println(compa.compareTo(new BigDecimal(GAP_NUM).negate()) > 0);
        }
        BigDecimal f = compa.negate();
        int result = f.compareTo(new BigDecimal(GAP_NUM).negate());
        System.out.println(result > 0);
    }

    /**
     * Each text filter below is matched either directly against the id column or against ids whose
     * names contain the text.
     */
    private QueryWrapper<UpperDspIncomeInfo> makeQuery(UpperDspIncomePageDTO param) {
        QueryWrapper<UpperDspIncomeInfo> queryWrapper = new QueryWrapper<>();
        // The date range is applied only when both ends are given; a single bound is ignored.
        if (Objects.nonNull(param.getStartTime()) && Objects.nonNull(param.getEndTime())) {
            queryWrapper.ge("datetime", param.getStartTime());
            queryWrapper.le("datetime", param.getEndTime());
        }

        // 平台
        if (StringUtils.isNotBlank(param.getDspContent())) {
            // 先找出平台id  如果找不到就用like
            LambdaQueryWrapper<Dsp> dspLambdaQueryWrapper = new LambdaQueryWrapper<>();
            dspLambdaQueryWrapper.like(Dsp::getDspName, param.getDspContent());
            List<Dsp> dspList = iDspService.list(dspLambdaQueryWrapper);
            if (CollectionUtils.isNotEmpty(dspList)) {
                List<Long> dspIds = dspList.stream().map(Dsp::getId).collect(Collectors.toList());
                // The condition is wrapped in and() so its OR stays inside parentheses and does
                // not weaken the other filters.
                queryWrapper.and(c -> c.like("dsp_id", param.getDspContent()).or().in("dsp_id", dspIds));
            } else {
                // When no platform name matches, only a partial match on the id column is tried.
                queryWrapper.like("dsp_id", param.getDspContent());
            }
        }

        // 结算方式
        if (Objects.nonNull(param.getSettleType())) {
            queryWrapper.eq("settle_type", param.getSettleType());
        }

        // 同步状态
        if (Objects.nonNull(param.getSyncStatus())) {
            queryWrapper.eq("sync_status", param.getSyncStatus());
        }

        // 应用
        if (StringUtils.isNotBlank(param.getAppContent())) {
            LambdaQueryWrapper<AdvertPoint> advertPointLambdaQueryWrapper = new LambdaQueryWrapper<>();
            advertPointLambdaQueryWrapper.like(AdvertPoint::getAppName, param.getAppContent());
            List<AdvertPoint> advertPointList = advertPointService.list(advertPointLambdaQueryWrapper);
            if (CollectionUtils.isNotEmpty(advertPointList)) {
                List<String> appIds = advertPointList.stream().map(AdvertPoint::getAppId).collect(Collectors.toList());
                // The app ids come from advert points whose app name contains the text, combined
                // with a partial match on the app id itself.
                queryWrapper.and(c -> c.like("app_id", param.getAppContent()).or().in("app_id", appIds));
            } else {
                queryWrapper.like("app_id", param.getAppContent());
            }
        }

        // 广告位
        if (StringUtils.isNotBlank(param.getPositionContent())) {
            LambdaQueryWrapper<AdvertPoint> advertPointLambdaQueryWrapper = new LambdaQueryWrapper<>();
            advertPointLambdaQueryWrapper.like(AdvertPoint::getPositionName, param.getPositionContent());
            List<AdvertPoint> advertPointList = advertPointService.list(advertPointLambdaQueryWrapper);
            if (CollectionUtils.isNotEmpty(advertPointList)) {
                List<String> positionIds = advertPointList.stream().map(AdvertPoint::getPositionId).collect(Collectors.toList());
                // The position ids come from advert points whose position name contains the text,
                // combined with a partial match on the position id itself.
                queryWrapper.and(c -> c.like("position_id", param.getPositionContent()).or().in("position_id", positionIds));
            } else {
                queryWrapper.like("position_id", param.getPositionContent());
            }
        }

        // 排序字段直接拼入 SQL，只接受字母、数字和下划线
        if (Objects.nonNull(param.getSortField()) && param.getSortField().matches("[A-Za-z0-9_]+")) {
            // The camelCase field name is turned into a column name by CmsUtils.camelToUnderline;
            // a sort field that fails the pattern adds no ordering.
            if  (param.getUpperAsc()) {
                queryWrapper.orderByAsc(CmsUtils.camelToUnderline(param.getSortField()));
            } else {
                queryWrapper.orderByDesc(CmsUtils.camelToUnderline(param.getSortField()));
            }
        }
        return queryWrapper;
    }

    /**
     * Runs in one transaction, so an invalid row anywhere in the file rolls back every insert and
     * update made before it.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public UpperDspIncomeUploadVO uploadIncome(UserVo userVo, MultipartFile file) {
        ImportParams importParams = new ImportParams();
        List<UpperDspIncomeUploadExcelInfo> list;
        // The stream is closed by try-with-resources, and any parse error is logged and reported
        // as one read failure.
        try (InputStream inputStream = file.getInputStream()) {
            list = ExcelImportUtil.importExcel(inputStream, UpperDspIncomeUploadExcelInfo.class, importParams);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new McCmsException("文件读取失败！");
        }


        if (CollectionUtils.isEmpty(list)) {
            throw new McCmsException("导入数据为空！");
        }
        // All advert points are loaded once and keyed by dspId&positionId; for a duplicate key the
        // later point replaces the earlier one.
        List<AdvertPoint> advertPointList = advertPointService.list();

        Map<String, AdvertPoint> advertPointMap = advertPointList.stream().collect(Collectors.toMap(k -> k.getDspId()
                + MIDDLE_STR + k.getPositionId(), v -> v, (v1, v2) -> v2));

        // 把所有的date类型的日期变成String 再做查询
        List<Date> dateTimeList = list.stream().map(UpperDspIncomeUploadExcelInfo::getDatetime).collect(Collectors.toList()).stream().distinct().collect(Collectors.toList());
        List<String> dates = dateTimeList.stream().map(DateUtil::dateTo8String).collect(Collectors.toList());
        QueryWrapper<UpperDspIncomeInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.in("datetime", dates);
        List<UpperDspIncomeInfo> upperDspIncomeInfoList = getBaseMapper().selectList(queryWrapper);
        // Existing records for those dates are keyed by datetime, platform and position; the app
        // id is not part of the key.
        Map<String, UpperDspIncomeInfo> upperDspIncomeInfoMap = upperDspIncomeInfoList.stream().collect(Collectors.toMap(k -> k.getDatetime() + MIDDLE_STR + k.getDspId() + MIDDLE_STR + k.getPositionId(), v -> v, (v1, v2) -> v2));

        int updateQuantity = 0;
        // Each row is validated just before it is written, so the first bad row stops the import
        // with an exception.
        for (UpperDspIncomeUploadExcelInfo uploadExcelInfo : list) {
            // 检查导入内容的信息
            checkUploadInfo(uploadExcelInfo,advertPointMap);
            // 收入不相等的时候就更新
            String makeUploadInfoKey = DateUtil.dateTo8String(uploadExcelInfo.getDatetime()) + MIDDLE_STR + uploadExcelInfo.getDspId() + MIDDLE_STR + uploadExcelInfo.getPositionId();
            UpperDspIncomeInfo oldIncomeInfo = upperDspIncomeInfoMap.get(makeUploadInfoKey);
            // No stored record for this key means a new record. Its app id and settle type come
            // from the matching advert point, which checkUploadInfo has already required to exist.
            if (Objects.isNull(oldIncomeInfo)) {
                // 不存在直接保存
                UpperDspIncomeInfo upperDspIncomeInfo = new UpperDspIncomeInfo();
                BeanUtils.copyProperties(uploadExcelInfo, upperDspIncomeInfo);
                // The spreadsheet platform id is converted with Long.valueOf to match the entity's
                // type.
                upperDspIncomeInfo.setDspId(Long.valueOf(uploadExcelInfo.getDspId()));
                upperDspIncomeInfo.setDatetime(DateUtil.dateTo8String(uploadExcelInfo.getDatetime()));
                AdvertPoint advertPoint = advertPointMap.get(uploadExcelInfo.getDspId() + MIDDLE_STR + uploadExcelInfo.getPositionId());
                upperDspIncomeInfo.setAppId(advertPoint.getAppId());
                upperDspIncomeInfo.setSettleType(advertPoint.getSettleType());
                save(upperDspIncomeInfo);
                updateQuantity++;
                continue;
            }

            // An existing record is rewritten only when income differs; changed exposure or click
            // counts with equal income are left as they are. The sync flag is reset so the new
            // income gets synced again.
            if (oldIncomeInfo.getIncome().compareTo(uploadExcelInfo.getIncome()) != 0) {
                oldIncomeInfo.setIncome(uploadExcelInfo.getIncome());
                oldIncomeInfo.setOpenNum(uploadExcelInfo.getOpenNum());
                oldIncomeInfo.setClickNum(uploadExcelInfo.getClickNum());
                oldIncomeInfo.setSyncStatus(SYNC_NO);
                updateById(oldIncomeInfo);
                updateQuantity++;
            }
        }
        // The count covers both inserted records and changed records.
        UpperDspIncomeUploadVO upperDspIncomeUploadVO = new UpperDspIncomeUploadVO();
        upperDspIncomeUploadVO.setUpdateQuantity(updateQuantity);
        return upperDspIncomeUploadVO;
    }

    /**
     * Rejects a row whose numbers have the wrong form, or whose platform and position pair has no
     * advert point.
     */
    private void checkUploadInfo(UpperDspIncomeUploadExcelInfo uploadExcelInfo, Map<String, AdvertPoint> advertPointMap) {
        // 纯数字
        String numStr = "[0-9]*";
        Pattern pattern = Pattern.compile("^[+]?([0-9]+(.[0-9]{1,2})?)$");
        // Exposure and click counts must print as digits only, so a minus sign fails. Income must
        // print as digits with at most two decimals: 12.5 and 12.50 pass, 12.505 fails.
        if (!uploadExcelInfo.getClickNum().toString().matches(numStr) || !uploadExcelInfo.getOpenNum().toString().matches(numStr) || !pattern.matcher(uploadExcelInfo.getIncome().toString()).matches()) {
            throw new McCmsException("曝光、点击、收入中数据精度存在问题！");
        }
        String key = uploadExcelInfo.getDspId() + MIDDLE_STR + uploadExcelInfo.getPositionId();
        // The key has the same dspId&positionId form as advertPointMap, so a missing entry means
        // no advert point links this platform and position.
        if (Objects.isNull(advertPointMap.get(key))) {
            throw new McCmsException("平台ID:" + uploadExcelInfo.getDspId() + "下无广告端广告位ID:" + uploadExcelInfo.getPositionId());
        }
    }



    /**
     * A null id or a missing record throws; otherwise fillContent builds the view, so status and
     * names are computed the same way as in pageList.
     */
    @Override
    public UpperDspIncomeVO getInfoById(Long id) {
        if (Objects.isNull(id)) {
            throw new McCmsException("搜索ID不能为空");
        }
        UpperDspIncomeInfo upperDspIncomeInfo = getById(id);
        if (Objects.isNull(upperDspIncomeInfo)) {
            throw new McCmsException("没有找到数据");
        }

        List<UpperDspIncomeVO> resultList = new ArrayList<>();
        List<UpperDspIncomeInfo> incomeInfoList = Arrays.asList(upperDspIncomeInfo);
        fillContent(incomeInfoList,resultList);

        return CollectionUtils.isNotEmpty(resultList) ? resultList.get(0) : new UpperDspIncomeVO();
    }

    /**
     * Validates the fields, then requires an advert point with the exact platform, app and
     * position. A null id inserts a record whose settle type comes from the first matching point.
     * A non-null id updates the record and resets its sync flag, keeping the submitted settle
     * type.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean edit(UpperDspIncomeInfo param) {
        // 入参判定
        checkParam(param);

        // 判定广告端广告位是否已经对接 并绑定了平台
        LambdaQueryWrapper<AdvertPoint> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(AdvertPoint::getDspId, param.getDspId());
        queryWrapper.eq(AdvertPoint::getAppId, param.getAppId());
        queryWrapper.eq(AdvertPoint::getPositionId, param.getPositionId());

        List<AdvertPoint> advertPointList = advertPointService.getBaseMapper().selectList(queryWrapper);

        if (CollectionUtils.isEmpty(advertPointList)) {
            throw new McCmsException("平台ID:" + param.getDspId() + "没有匹配的应用或者端点广告位！");
        }
        if (Objects.isNull(param.getId())) {
            param.setSettleType(advertPointList.get(0).getSettleType());
            return save(param);
        }

        param.setSyncStatus(SYNC_NO);
        return updateById(param);
    }

    /**
     * Checks run in order and the first failure throws, so only one message is reported. The
     * returned TRUE is not used by edit.
     */
    private Boolean checkParam(UpperDspIncomeInfo param) {
        if (Objects.isNull(param.getDatetime())) {
            throw new McCmsException("时间参数不能为空！");
        }
        if (Objects.isNull(param.getDspId())) {
            throw new McCmsException("平台参数不能为空！");
        }
        if (Objects.isNull(param.getAppId())) {
            throw new McCmsException("应用信息不能为空！");
        }
        if (Objects.isNull(param.getPositionId())) {
            throw new McCmsException("广告端广告位不能为空！");
        }
        if (Objects.isNull(param.getOpenNum())) {
            throw new McCmsException("曝光数据不能为空！");
        }
        if (Objects.isNull(param.getClickNum())) {
            throw new McCmsException("点击数据不能为空！");
        }
        if (Objects.isNull(param.getIncome())) {
            throw new McCmsException("收入信息不能为空！");
        }
        // 纯数字
        String numStr = "[0-9]*";
        // Counts must print as digits only, so negative values are rejected.
        if (!param.getClickNum().toString().matches(numStr)) {
            throw new McCmsException("点击数据需为整数！");
        }
        if (!param.getOpenNum().toString().matches(numStr)) {
            throw new McCmsException("曝光数据需为整数！");
        }
        // Income must print as digits with an optional part of one or two decimals, e.g. 3.75
        // passes and 3.755 fails.
        Pattern pattern = Pattern.compile("^[+]?([0-9]+(.[0-9]{1,2})?)$");
        if (!pattern.matcher(param.getIncome().toString()).matches()) {
            throw new McCmsException("收入金额格式有误！");
        }
        // The duplicate check matches on date, app, platform and position, and it blocks only
        // inserts.
        List<UpperDspIncomeInfo> upperDspIncomeInfo = getInfoByDetail(param);

        if (Objects.isNull(param.getId()) && CollectionUtils.isNotEmpty(upperDspIncomeInfo)) {
            throw new McCmsException("该维度数据已存在 请勿重复添加！");
        }
        return Boolean.TRUE;
    }

    @Override
    public Boolean operateForDeleted(Long id) {
        return null;
    }

    /**
     * Each non-null field adds an equality condition; if all four are null the query has no
     * conditions and returns every record.
     */
    @Override
    public List<UpperDspIncomeInfo> getInfoByDetail(UpperDspIncomeInfo upperDspIncomeInfo) {

        LambdaQueryWrapper<UpperDspIncomeInfo> queryWrapper = new LambdaQueryWrapper<>();
        if (Objects.nonNull(upperDspIncomeInfo.getDatetime())) {
            queryWrapper.eq(UpperDspIncomeInfo::getDatetime,upperDspIncomeInfo.getDatetime());
        }

        if (Objects.nonNull(upperDspIncomeInfo.getAppId())) {
            queryWrapper.eq(UpperDspIncomeInfo::getAppId,upperDspIncomeInfo.getAppId());
        }
        if (Objects.nonNull(upperDspIncomeInfo.getDspId())) {
                queryWrapper.eq(UpperDspIncomeInfo::getDspId,upperDspIncomeInfo.getDspId());
        }
        if (Objects.nonNull(upperDspIncomeInfo.getPositionId())) {
            queryWrapper.eq(UpperDspIncomeInfo::getPositionId,upperDspIncomeInfo.getPositionId());
        }
        return getBaseMapper().selectList(queryWrapper);
    }

    /**
     * Runs in one transaction, so a failure in either batch update rolls back both tables.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public UpperDspIncomeSyncVO syncUpperDspIncome(UpperDspIncomeSyncDTO param) {
        UpperDspIncomeSyncVO result = new UpperDspIncomeSyncVO();
        if (Objects.isNull(param.getStartTime()) || Objects.isNull(param.getEndTime())) {
            throw new McCmsException("时间范围不能为空！");
        }

        LambdaQueryWrapper<UpperDspIncomeInfo> queryWrapper = new LambdaQueryWrapper<>();
        // 只查询选中的时间范围内的
        queryWrapper.ge(UpperDspIncomeInfo::getDatetime, param.getStartTime());
        queryWrapper.le(UpperDspIncomeInfo::getDatetime, param.getEndTime());
        // 只查询分成
        queryWrapper.eq(UpperDspIncomeInfo::getSettleType, DspEnum.SettleType.DIVIDE_INTO.getType());
        // Only records still marked unsynced are taken, so a record already synced is not applied
        // twice unless an edit or upload resets its flag.
        queryWrapper.eq(UpperDspIncomeInfo::getSyncStatus, SYNC_NO);
        List<UpperDspIncomeInfo> incomeInfoList = list(queryWrapper);

        if (CollectionUtils.isEmpty(incomeInfoList)) {
            result.setSyncResult(Boolean.TRUE);
            result.setDesc("没有要同步的数据！");
            return result;
        }

        List<UpperDspIncomeInfo> upperDspIncomeInfoList = new ArrayList<>();
        List<PositionIncome> positionIncomeList = new ArrayList<>();
        for (UpperDspIncomeInfo info : incomeInfoList) {
            // For one income record, this fetches the position income entries with their own
            // exposure counts and the total exposure those shares are measured against.
            List<PositionIncomeSyncB> positionIncomeSyncBList = positionIncomeMapper.countSyncUpperDspToIncome(info.getDspId(),info.getPositionId(),info.getDatetime());
            Long totalOpenAll = positionIncomeMapper.totalOpenAll(info.getDspId(), info.getPositionId(), info.getDatetime());
            positionIncomeSyncBList.removeAll(Collections.singleton(null));
            // A record with no matching entries is skipped, keeps its unsynced flag and is tried
            // again on the next run.
            if (CollectionUtils.isEmpty(positionIncomeSyncBList)) {
                continue;
            }
            for (PositionIncomeSyncB positionIncomeSyncB : positionIncomeSyncBList) {
                PositionIncome positionIncome = positionIncomeService.getById(positionIncomeSyncB.getId());
                // An entry whose exposure is 0 is not updated. Its share is exposure times income
                // over the total, rounded half-up to 2 decimals, e.g. 30 of 120 on an income of
                // 100.00 gives 25.00.
                if (positionIncomeSyncB.getTotalOpen() > 0 && totalOpenAll > 0) {
                    positionIncome.setTotalIncome(new BigDecimal(positionIncomeSyncB.getTotalOpen()).multiply(info.getIncome()).divide(new BigDecimal(totalOpenAll), 2, BigDecimal.ROUND_HALF_UP));
                    if (positionIncome.getSettleType().equals(PositionCooperationTypeEnum.DIVIDE_INTO.getType())) {
                        // The "%" is stripped from settleConfig, the value is divided by
                        // DIVIDEINTO_BASE and multiplied by the share, then floored to 2 decimals.
                        // The remainder after flooring goes into the BXM pre-income.
                        BigDecimal oldDivideInto = new BigDecimal(positionIncome.getSettleConfig().replace("%", ""));
                        positionIncome.setPositionPreIncome(NumberUtil.divide(oldDivideInto, PositionIncome.DIVIDEINTO_BASE).multiply(positionIncome.getTotalIncome()).setScale(2, BigDecimal.ROUND_FLOOR));
                        positionIncome.setPositionAssignIncome(positionIncome.getPositionPreIncome());
                        positionIncome.setBxmPreIncome(positionIncome.getTotalIncome().subtract(positionIncome.getPositionAssignIncome()));
                    }
                    positionIncomeList.add(positionIncome);
                }
            }
            // The record is marked synced once it has entries, even if all of those entries were
            // skipped for zero exposure.
            info.setSyncStatus(SYNC_YES);
            upperDspIncomeInfoList.add(info);
        }

        if (CollectionUtils.isNotEmpty(upperDspIncomeInfoList)) {
            // Records and position income rows are written in batches of 20.
            updateBatchById(upperDspIncomeInfoList, 20);
        }

        if (CollectionUtils.isNotEmpty(positionIncomeList)) {
            positionIncomeService.updateBatchById(positionIncomeList, 20);
            result.setDesc("同步完成");
        } else {
            result.setDesc("没有对应可同步的广告位！");
        }
        // The sync result is TRUE on every path that reaches the end; only the description
        // differs.
        result.setSyncResult(Boolean.TRUE);
        return result;
    }
}
