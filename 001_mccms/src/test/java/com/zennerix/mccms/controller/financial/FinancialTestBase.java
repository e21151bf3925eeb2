package com.zennerix.mccms.controller.financial;

import static org.assertj.core.api.Assertions.assertThat;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.zennerix.mccms.McCmsTestBase;
import com.zennerix.mccms.common.core.service.IPositionIncomeService;
import com.zennerix.mccms.common.model.income.datagrab.AuthenticationInfoCacheVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;

/** Excel files and their upload, for the money side's tests. */
abstract class FinancialTestBase extends McCmsTestBase {

    /** The days of the report rows that the ad networks' stand-ins hold. */
    static final String DAY1 = "2024-04-01", DAY2 = "2024-04-02";

    @Autowired
    IPositionIncomeService positionIncomeService;

    /** Position incomes of DAY1 and DAY2 freshly initialised, and the ad networks' cookies of their stand-ins cached. */
    void initReportDays() {
        // Each day is emptied before init so that init builds the rows afresh; init must answer
        // "true".
        for (String day : new String[]{DAY1, DAY2}) {
            jdbc.update("delete from position_income where datetime = ?", day);
            assertThat(call(HttpMethod.GET, "/positionIncome/init?date=" + day, null, ADMIN).getBody()).isEqualTo("true");
        }
        // The sync endpoints need these cached values; a GDT sync is refused once the key holding
        // them is gone from Redis.
        AuthenticationInfoCacheVO cookies = new AuthenticationInfoCacheVO();
        cookies.setAdnetCookie("pgv_pvid=1001; adnet_session=gdt-session");
        cookies.setOceanengineCookie("sessionid=csj-session");
        cookies.setOceanengineXcsrfToken("csj-csrf-token");
        positionIncomeService.syncDatagrabArgs(cookies);
    }

    /** An Excel workbook (.xls) of the rows, written by easypoi from the class's @Excel columns. */
    static byte[] xlsx(List<?> rows, Class<?> type) throws Exception {
        // Both the workbook and the stream are closed by the try; the bytes are taken only after
        // write has finished.
        try (Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams(), type, new ArrayList<>(rows)); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /** An Excel workbook (.xls) of the rows as they are (dates as date cells), the first row being the column names. */
    static byte[] sheet(List<List<Object>> rows) throws Exception {
        try (HSSFWorkbook workbook = new HSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // One date style is shared by all cells, since an .xls workbook caps the number of
            // cell styles it may hold.
            CellStyle date = workbook.createCellStyle();
            date.setDataFormat(workbook.createDataFormat().getFormat("yyyy-mm-dd"));
            Sheet sheet = workbook.createSheet();
            // List row i becomes sheet row i, so rows.get(0) must be the header.
            for (int i = 0; i < rows.size(); i++) {
                Row row = sheet.createRow(i);
                for (int j = 0; j < rows.get(i).size(); j++) {
                    Object value = rows.get(i).get(j);
                    // Date is tested before Number, so a java.sql.Date gets a date cell. Numbers
                    // become doubles, so a BigDecimal keeps only double precision. Anything else,
                    // null included, is written as text ("null").
                    if (value instanceof Date) {
                        row.createCell(j).setCellValue((Date) value);
                        row.getCell(j).setCellStyle(date);
                    } else if (value instanceof Number) {
                        row.createCell(j).setCellValue(((Number) value).doubleValue());
                    } else {
                        row.createCell(j).setCellValue(String.valueOf(value));
                    }
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /** Downloads the Excel file (.xls) of the path, signed in as admin, and reads its rows back. */
    <T> List<T> download(String path, Class<T> type) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("token", ADMIN);
        // The admin token goes in the "token" header, as it does for upload.
        byte[] file = rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), byte[].class).getBody();
        // the downloads are named .xls: the old Excel format, nothing after the workbook
        assertThat(FileMagic.valueOf(file)).isEqualTo(FileMagic.OLE2);
        try {
            return ExcelImportUtil.importExcel(new ByteArrayInputStream(file), type, new ImportParams());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts the file as the multipart field "file", signed in as admin. */
    ResponseEntity<String> upload(String path, String fileName, byte[] content) {
        LinkedMultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        // A plain ByteArrayResource has no filename, so the part would not be sent as a file. The
        // server also reads the name, and refuses a .txt one.
        body.add("file", new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return fileName;
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        headers.set("token", ADMIN);
        return rest.exchange(path, HttpMethod.POST, new HttpEntity<>(body, headers), String.class);
    }
}
