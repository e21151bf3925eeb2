/*
 * Stand-in for the SSP (mcssp) library's Excel export, handed on to easypoi.
 */
package com.zennerix.mcssp.common.util;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

public class ExcelUtil {

    /** writes the list (its @Excel fields) as a sheet into the response, as a download named fileName (.xls or .xlsx) */
    public static void exportExcel(List<?> list, String title, String sheetName, Class<?> pojoClass, String fileName,
                                   HttpServletResponse response) {
        ExcelType type = fileName.endsWith(".xls") ? ExcelType.HSSF : ExcelType.XSSF;
        Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams(title, sheetName, type), pojoClass, list);
        try {
            response.setCharacterEncoding("UTF-8");
            response.setHeader("content-Type", "application/vnd.ms-excel");
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, StandardCharsets.UTF_8));
            workbook.write(response.getOutputStream());
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
