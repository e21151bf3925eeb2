/*
 * Tests the receipt endpoints. It uploads receipts from Excel files built by the base class's xlsx
 * with ReceiptExcelDTO rows. It pages them by company and month range, updates the detail URL,
 * statement income and status through separate endpoints, and deletes a receipt. It also checks
 * the refusal for each bad input. Test rows share the company prefix "Receipt test", which the
 * first step clears.
 */
package com.zennerix.mccms.controller.financial;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.common.model.income.ReceiptExcelDTO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class ReceiptControllerTest extends FinancialTestBase {

    @Test
    void uploadListUpdateAndDelete() throws Exception {
        jdbc.update("delete from receipt where company_name like 'Receipt test%'");
        byte[] file = xlsx(List.of(row("Receipt test A", "2023-05", "100"), row("Receipt test B", "2023-06", "200")), ReceiptExcelDTO.class);
        assertThat(upload("/receipt/upload", "receipt.xls", file).getBody()).isEqualTo("true");
        // Re-uploading company A for 2023-05 replaces its income with 150 rather than adding a
        // row: the May page shows only 150, and all months give two records.
        upload("/receipt/upload", "receipt.xls", xlsx(List.of(row("Receipt test A", "2023-05", "150")), ReceiptExcelDTO.class));

        // The company name filters by the "Receipt test" prefix, and startTime and endTime bound
        // the month.
        String page = call(HttpMethod.GET, "/receipt/page?companyName=Receipt test&startTime=2023-05&endTime=2023-05", null, ADMIN).getBody();
        assertThat(JsonPath.<List<Double>>read(page, "$.records[*].bxmPreIncome")).containsExactly(150.0);
        assertThat(JsonPath.<List<Object>>read(call(HttpMethod.GET, "/receipt/page?companyName=Receipt test", null, ADMIN).getBody(), "$.records")).hasSize(2);
        // A start month that is not a month string is refused.
        assertRefused(call(HttpMethod.GET, "/receipt/page?startTime=May&endTime=2023-06", null, ADMIN), "时间格式非法！");

        Long id = jdbc.queryForObject("select id from receipt where company_name = 'Receipt test A'", Long.class);
        // Each of these three PUTs changes one column; the query below checks all three together.
        assertThat(call(HttpMethod.PUT, "/receipt/update/detail", Map.of("id", id, "detailUrl", "http://files/r.pdf"), ADMIN).getBody()).isEqualTo("true");
        call(HttpMethod.PUT, "/receipt/update/statement/income", Map.of("id", id, "statementIncome", 148.5), ADMIN);
        call(HttpMethod.PUT, "/receipt/update/status", Map.of("id", id, "status", 1), ADMIN);
        Map<String, Object> receipt = jdbc.queryForMap("select * from receipt where id = ?", id);
        assertThat(receipt.get("detail_url")).isEqualTo("http://files/r.pdf");
        assertThat((BigDecimal) receipt.get("statement_income")).isEqualByComparingTo("148.5");
        assertThat(receipt.get("status")).isEqualTo(1);
        // An empty detail URL and a missing status are each refused.
        assertRefused(call(HttpMethod.PUT, "/receipt/update/detail", Map.of("id", id, "detailUrl", ""), ADMIN), "回执单地址不能为空！");
        assertRefused(call(HttpMethod.PUT, "/receipt/update/status", Map.of("id", id), ADMIN), "状态不能为空！");

        assertThat(call(HttpMethod.DELETE, "/receipt/delete?id=" + id, null, ADMIN).getBody()).isEqualTo("true");
        // After the delete, deleting the same id again reports that the data does not exist.
        assertRefused(call(HttpMethod.DELETE, "/receipt/delete?id=" + id, null, ADMIN), "数据不存在");
        // A blank company in the uploaded row refuses the upload, along with the other required
        // fields.
        assertRefused(upload("/receipt/upload", "receipt.xls", xlsx(List.of(row("", "2023-05", "1")), ReceiptExcelDTO.class)),
                "公司主体、月份和变现猫预估收益不能为空！");
    }

    /**
     * Business and financial type are the same on every row; company, month and income vary.
     */
    private static ReceiptExcelDTO row(String company, String month, String income) {
        return new ReceiptExcelDTO().setCompanyName(company).setBusiness("ads").setFinancialType("income").setMonth(month)
                .setBxmPreIncome(new BigDecimal(income));
    }
}
