/*
 * Maintains per-position, per-SDK-channel income rows. pageBySearch pages rows through the mapper
 * and adds developer, app and position names fetched remotely. upload parses an Excel file,
 * rejects duplicate or out-of-range rows, and derives developer and platform income from each
 * row's share ratio. Rows already stored under the same dataId are deleted before all rows are
 * inserted again, so re-uploading a row overwrites it. syncChannelData expands a date range into
 * days and hands each day to IPositionIncomeService according to the channel name.
 */
package com.zennerix.mccms.common.core.service.impl;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.PositionChannelIncome;
import com.zennerix.mccms.common.core.mapper.PositionChannelIncomeMapper;
import com.zennerix.mccms.common.core.service.IPositionChannelIncomeService;
import com.zennerix.mccms.common.core.service.IPositionIncomeService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.helper.util.StartAndEndTimeUtil;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeExcelDTO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeListVO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeSyncDTO;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeUploadVO;
import com.zennerix.mcssp.common.util.DateUtil;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class PositionChannelIncomeServiceImpl extends BaseServiceImpl<PositionChannelIncomeMapper, PositionChannelIncome>
        implements IPositionChannelIncomeService {
    private static final Logger log = LoggerFactory.getLogger(PositionChannelIncomeServiceImpl.class);

    @Autowired
    private IPositionIncomeService iPositionIncomeService;

    @Autowired
    private PositionIntegration positionIntegration;

    @Override
    public Page<PositionChannelIncomeListVO> pageBySearch(Page page, PositionChannelIncomeQueryDTO dto) {
        Page<PositionChannelIncomeListVO> result = getBaseMapper().pageBySearch(page, dto);
        // Position ids are de-duplicated so the remote lookup asks for each position once.
        List<String> positionIds = result.getRecords().stream().map(PositionChannelIncomeListVO::getPositionId).distinct().collect(Collectors.toList());
        // This three-argument collect is used instead of toMap: a repeated positionId simply
        // overwrites the earlier entry rather than throwing.
        Map<String, PositionFacadeVO> positionMap = positionIntegration.findListByPositionIds(positionIds).stream()
                .collect(HashMap::new, (k, v) -> k.put(v.getPositionId(), v), HashMap::putAll);
        // Records whose position the integration did not return keep their name fields unset.
        result.getRecords().stream().filter(vo -> positionMap.containsKey(vo.getPositionId())).forEach(vo -> {
            PositionFacadeVO position = positionMap.get(vo.getPositionId());
            vo.setDeveloperName(position.getDeveloperName());
            vo.setAppName(position.getAppName());
            vo.setPositionName(position.getPositionName());
        });
        return result;
    }

    /**
     * Rolling back on any Exception undoes the deletion of existing rows if a later step fails,
     * e.g. an unknown position or a failed batch insert.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public PositionChannelIncomeUploadVO upload(UserVo userVo, MultipartFile file) {
        ImportParams importParams = new ImportParams();
        PositionChannelIncomeUploadVO positionChannelIncomeUploadVO = new PositionChannelIncomeUploadVO();
        List<PositionChannelIncomeExcelDTO> list = null;
        // Any read or parse failure is logged with its cause and replaced by one generic "file
        // read failed" error.
        try (InputStream inputStream = file.getInputStream()) {
            list = ExcelImportUtil.importExcel(inputStream, PositionChannelIncomeExcelDTO.class, importParams);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new McCmsException("文件读取失败！");
        }
        if (CollectionUtils.isEmpty(list)) {
            throw new McCmsException("导入数据为空！");
        }

        // Duplicates within the file are rejected before any row is converted or written.
        this.checkRepeated(list);

        ArrayList<PositionChannelIncome> positionChannelIncomes = new ArrayList<>(list.size());
        HashMap<String, PositionChannelIncome> positionChannelIncomeHashMap = new HashMap<>(list.size());

        try {
            for (PositionChannelIncomeExcelDTO positionChannelIncomeExcelDTO : list) {
                // The normalized date string is used both as the stored datetime and as the first
                // part of dataId.
                String date = DateUtil.dateTo8String(positionChannelIncomeExcelDTO.getDatetime());
                // A row failing this date check against the current time aborts the whole upload,
                // not just that row.
                if (!com.zennerix.mccms.common.helper.util.DateUtil.isSixtyBefore(DateUtil.StringToDate(date), new Date())) {
                    throw new McCmsException("当前数据超出60天，请修改后导入！");
                }
                PositionChannelIncome positionChannelIncome = new PositionChannelIncome();
                BeanUtils.copyProperties(positionChannelIncomeExcelDTO, positionChannelIncome);
                positionChannelIncome.setDatetime(date);
                // dataId concatenates date, sdkChannelType and positionId with no separator; these
                // are the same three fields checkRepeated compares.
                positionChannelIncome.setDataId(date + positionChannelIncomeExcelDTO.getSdkChannelType() + positionChannelIncomeExcelDTO.getPositionId());
                positionChannelIncome.setCreateUser(userVo.getUsername());
                positionChannelIncome.setCreateTime(new Date());
                BigDecimal divideInto = positionChannelIncomeExcelDTO.getDivideInto();
                BigDecimal zero = new BigDecimal("0");
                BigDecimal one = new BigDecimal("1");
                // The file holds the share as a fraction between 0 and 1 inclusive; it is stored
                // ×100, so the message speaks of 0-100 (0.7 is stored as 70.0).
                if (divideInto == null || zero.compareTo(divideInto) > 0 || divideInto.compareTo(one) > 0) {
                    throw new McCmsException("分成比率不能为空，且必须在0-100之间！");
                }
                positionChannelIncome.setDivideInto(divideInto.multiply(new BigDecimal("100")));
                // 开发者收益 = 媒体总收益*分成比率
                BigDecimal developerIncome = positionChannelIncome.getTotalIncome().multiply(divideInto).divide(one, 2, BigDecimal.ROUND_HALF_UP);
                positionChannelIncome.setDeveloperIncome(developerIncome);
                // 程序化修改后台维护收益 = 媒体总收益 - 开发者收益
                positionChannelIncome.setBxmIncome(positionChannelIncome.getTotalIncome().subtract(developerIncome));
                positionChannelIncomes.add(positionChannelIncome);
                positionChannelIncomeHashMap.put(positionChannelIncome.getDataId(), positionChannelIncome);
            }
        } catch (McCmsException e) {
            throw e;
        } catch (Exception e) {
            throw new McCmsException("导入数据格式不规范，请检查！", e);
        }
        if (CollectionUtils.isEmpty(positionChannelIncomes)) {
            return positionChannelIncomeUploadVO;
        }

        // Rows already stored under any uploaded dataId are found here, deleted, and re-inserted
        // below with the new values.
        QueryWrapper<PositionChannelIncome> existQueryWrapper = new QueryWrapper<>();
        existQueryWrapper.in("data_id", positionChannelIncomeHashMap.keySet());
        List<PositionChannelIncome> existList = list(existQueryWrapper);
        // One entry per existing row, so a position with several replaced rows appears several
        // times in updatePositionIds.
        List<String> existPositionIdList = existList.stream().map(PositionChannelIncome::getPositionId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(existPositionIdList)) {
            // 删除存在数据
            remove(existQueryWrapper);
        }

        // The position lookup runs after the deletion; an unknown position aborts the upload, and
        // the transaction restores the deleted rows.
        List<String> positionIds = positionChannelIncomes.stream().map(PositionChannelIncome::getPositionId).distinct().collect(Collectors.toList());
        List<PositionFacadeVO> positionList = positionIntegration.findListByPositionIds(positionIds);
        Map<String, PositionFacadeVO> positionMap = positionList.stream().collect(HashMap::new, (k, v) -> k.put(v.getPositionId(), v), HashMap::putAll);
        for (PositionChannelIncome positionChannelIncome : positionChannelIncomes) {
            PositionFacadeVO positionFacadeVO = positionMap.get(positionChannelIncome.getPositionId());
            if (positionFacadeVO == null) {
                throw new McCmsException("广告位 {} 不存在！", positionChannelIncome.getPositionId());
            }
            positionChannelIncome.setDeveloperId(positionFacadeVO.getDeveloperId());
            positionChannelIncome.setAppId(positionFacadeVO.getAppId());
        }
        // Inserts in batches of 100 rows.
        saveBatch(positionChannelIncomes, 100);
        // Example: 10 uploaded rows of which 3 already existed gives addQuantity 7 and
        // updateQuantity 3.
        positionChannelIncomeUploadVO.setAddQuantity(positionChannelIncomes.size() - existList.size());
        positionChannelIncomeUploadVO.setUpdateQuantity(existList.size());
        positionChannelIncomeUploadVO.setUpdatePositionIds(existPositionIdList);
        return positionChannelIncomeUploadVO;
    }

    /**
     * Compares every row with every row on positionId, datetime and sdkChannelType; each member of
     * a duplicate group is counted. Rows A, A, B give a count of 2 and one line in the message,
     * since the set merges identical lines.
     */
    private void checkRepeated(List<PositionChannelIncomeExcelDTO> list) {
        List<PositionChannelIncomeExcelDTO> repeated = list.stream()
                .filter(t1 -> list.stream().filter(t2 -> t1.getPositionId().equals(t2.getPositionId()) && t1.getDatetime().equals(t2.getDatetime()) && t1.getSdkChannelType().equals(t2.getSdkChannelType())).count() > 1).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(repeated)){
            Set<String> messageSet = new HashSet<>();
            for (PositionChannelIncomeExcelDTO dto : repeated) {
                StringBuffer message = new StringBuffer();
                message.append(DateUtil.dateTo8String(dto.getDatetime())).append(dto.getSdkChannelType()).append(dto.getPositionId()).append("\n");
                messageSet.add(message.toString());
            }
            throw new McCmsException("有【" + repeated.size() + "】条数据重复：\n" + messageSet.toString());
        }
    }

    @Override
    public Boolean syncChannelData(UserVo userVo, PositionChannelIncomeSyncDTO positionChannelIncomeSyncDTO) {
        // The requested start and end times become an array of per-day date strings; a null or
        // empty result is rejected before any sync runs.
        Map<String, Date> dateTime = StartAndEndTimeUtil.getStartAndEndTime(positionChannelIncomeSyncDTO.getStartTime(), positionChannelIncomeSyncDTO.getEndTime());
        String[] dateArray = StartAndEndTimeUtil.setResultDateTime(dateTime);
        if (dateArray == null || dateArray.length == 0) {
            throw new McCmsException("查询的日期有误。");
        }
        // 同步bxm数据
        if ("interact_channel".equals(positionChannelIncomeSyncDTO.getChannel())) {
            for (String dateStr : dateArray) {
                iPositionIncomeService.syncBxmDataToPositionChannelIncome(dateStr, positionChannelIncomeSyncDTO);
            }
        } else if ("gdt_channel".equals(positionChannelIncomeSyncDTO.getChannel())) {
            for (String dateStr : dateArray) {
                iPositionIncomeService.syncAdnetIncomeDataToPositionChannelIncome(dateStr, positionChannelIncomeSyncDTO);
            }
        } else if ("dcloud_channel".equals(positionChannelIncomeSyncDTO.getChannel())) {
            for (String dateStr : dateArray) {
                iPositionIncomeService.syncDcloudDataToPositionChannelIncome(dateStr, positionChannelIncomeSyncDTO);
            }
        }
        return true;
    }

}
