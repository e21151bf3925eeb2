/*
 * Manages receipt records: a paged search handed to the mapper, bulk import from an uploaded Excel
 * file, deletion by id, and three single-field edits. The import inserts new receipts or updates
 * existing ones matched on company name, business, financial type and month. Each edit loads the
 * stored record by id, sets one field, stamps the modifying user and time, then writes the whole
 * record back. The import runs in one transaction, so an exception in any row rolls back the rows
 * already saved.
 */
package com.zennerix.mccms.common.core.service.impl;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.Receipt;
import com.zennerix.mccms.common.core.mapper.ReceiptMapper;
import com.zennerix.mccms.common.core.service.IReceiptService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.income.ReceiptExcelDTO;
import com.zennerix.mccms.common.model.income.ReceiptQueryDTO;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 回执单信息表 服务实现类
 * </p>
 */
@Service
public class ReceiptServiceImpl extends BaseServiceImpl<ReceiptMapper, Receipt> implements IReceiptService {

    private static final Logger log = LoggerFactory.getLogger(ReceiptServiceImpl.class);

    @Override
    public Page<Receipt> pageBySearch(Page page, ReceiptQueryDTO queryDTO) {
        return getBaseMapper().pageBySearch(page, queryDTO);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean upload(UserVo userVo, MultipartFile file) {
        List<ReceiptExcelDTO> list;
        // The stream is closed by try-with-resources, and any read or parse failure is logged and
        // then turned into one generic McCmsException.
        try (InputStream inputStream = file.getInputStream()) {
            list = ExcelImportUtil.importExcel(inputStream, ReceiptExcelDTO.class, new ImportParams());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new McCmsException("文件读取失败！");
        }
        if (CollectionUtils.isEmpty(list)) {
            throw new McCmsException("导入数据为空！");
        }
        // All rows are validated before any write, so one row missing company, month or estimated
        // income rejects the whole file and nothing is saved.
        for (ReceiptExcelDTO row : list) {
            if (StringUtils.isBlank(row.getCompanyName()) || StringUtils.isBlank(row.getMonth()) || row.getBxmPreIncome() == null) {
                throw new McCmsException("公司主体、月份和变现猫预估收益不能为空！");
            }
        }
        // 同一公司主体、业务、财务类型和月份的回执单再次上传时更新
        Map<String, Receipt> existMap = list(new QueryWrapper<Receipt>()
                .in("month", list.stream().map(ReceiptExcelDTO::getMonth).distinct().collect(Collectors.toList())))
                .stream().collect(Collectors.toMap(this::key, Function.identity(), (v1, v2) -> v1));
        // The existing-record map holds only receipts whose month appears in the file; if stored
        // records share a key, the first one listed wins.
        for (ReceiptExcelDTO row : list) {
            Receipt receipt = existMap.get(key(row.getCompanyName(), row.getBusiness(), row.getFinancialType(), row.getMonth()));
            if (receipt == null) {
                receipt = new Receipt().setStatus(Receipt.STATUS_WAIT).setCreateUser(userVo.getUsername()).setCreateTime(new Date());
            }
            // Spring's copyProperties copies every property whose name matches, null values
            // included, so an empty cell in a re-uploaded row clears the stored value.
            BeanUtils.copyProperties(row, receipt);
            receipt.setModifyUser(userVo.getUsername()).setModifyTime(new Date());
            saveOrUpdate(receipt);
            // Putting the saved receipt back under its key means a later row in the same file with
            // the same key updates this record rather than adding a second one.
            existMap.put(key(receipt), receipt);
        }
        return true;
    }

    @Override
    public boolean delete(UserVo userVo, Long id) {
        // The record is loaded first so the log line can show its content before it is removed.
        Receipt receipt = findByIdWithNotNull(id);
        log.info("[{}] delete receipt {}", userVo.getUsername(), receipt);
        return removeById(id);
    }

    @Override
    public boolean updateDetailUrl(UserVo userVo, Receipt receiptUploadUrl) {
        if (StringUtils.isBlank(receiptUploadUrl.getDetailUrl())) {
            throw new McCmsException("回执单地址不能为空！");
        }
        Receipt receipt = findByIdWithNotNull(receiptUploadUrl.getId());
        // Only the detail URL and the modify fields are taken over; every other field of the
        // argument is ignored.
        return updateById(receipt.setDetailUrl(receiptUploadUrl.getDetailUrl()).setModifyUser(userVo.getUsername()).setModifyTime(new Date()));
    }

    @Override
    public boolean updateStatementIncome(UserVo userVo, Receipt statement) {
        if (statement.getStatementIncome() == null) {
            throw new McCmsException("对账单实际收益不能为空！");
        }
        Receipt receipt = findByIdWithNotNull(statement.getId());
        return updateById(receipt.setStatementIncome(statement.getStatementIncome()).setModifyUser(userVo.getUsername()).setModifyTime(new Date()));
    }

    @Override
    public boolean updateStatus(UserVo userVo, Receipt status) {
        if (status.getStatus() == null) {
            throw new McCmsException("状态不能为空！");
        }
        Receipt receipt = findByIdWithNotNull(status.getId());
        return updateById(receipt.setStatus(status.getStatus()).setModifyUser(userVo.getUsername()).setModifyTime(new Date()));
    }

    private String key(Receipt receipt) {
        return key(receipt.getCompanyName(), receipt.getBusiness(), receipt.getFinancialType(), receipt.getMonth());
    }

    /**
     * Null parts become the text "null", so company A, business null, type T and month M give
     * "A|null|T|M", and rows with the same missing field still match each other.
     */
    private String key(String companyName, String business, String financialType, String month) {
        return companyName + "|" + business + "|" + financialType + "|" + month;
    }
}
