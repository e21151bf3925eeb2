/*
 * Checks that the company income init builds a day's rows from published developer income plus
 * channel income, and that the list and the Excel download show the same row. The test works on
 * the day one week back, and it first deletes that day's source rows so only its fixtures feed the
 * init.
 */
package com.zennerix.mccms.controller.financial;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.common.model.income.CompanyIncomeVO;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class CompanyIncomeControllerTest extends FinancialTestBase {

    /**
     * Computed once when the class loads: today minus seven days, in ISO form.
     */
    private static final String DAY = LocalDate.now().minusDays(7).toString();

    @Test
    void initFromPublishedDeveloperIncomeAndChannelIncomeThenListAndDownload() {
        jdbc.update("delete from developer_income where datetime = ?", DAY);
        jdbc.update("delete from position_channel_income where datetime = ?", DAY);
        // Developer 2 has status 2 and is used; developer 3 has status 0 and must not appear, so
        // the page holds one record.
        jdbc.update("insert into developer_income(datetime, developer_id, total_open, total_income, bxm_pre_income, status) values (?, 2, 500, 100, 40, 2), (?, 3, 1, 1, 1, 0)", DAY, DAY);
        jdbc.update("insert into position_channel_income(data_id, datetime, developer_id, position_id, bxm_income) values ('c', ?, 2, 'pos-b1-video', 5)", DAY);

        assertThat(call(HttpMethod.GET, "/companyIncome/init", null, ADMIN).getBody()).isEqualTo("true");
        String page = call(HttpMethod.GET, "/companyIncome/findAll?datetime=" + DAY, null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].developerName")).containsExactly("Beta Media");
        // The 45 is developer 2's `bxm_pre_income` of 40 plus the channel row's `bxm_income` of 5.
        assertThat(JsonPath.<List<Double>>read(page, "$.records[*].totalIncome")).containsExactly(45.0);
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].bdName")).containsExactly("Business Developer");

        List<CompanyIncomeVO> rows = download("/companyIncome/download?datetime=" + DAY, CompanyIncomeVO.class);
        assertThat(rows).extracting(CompanyIncomeVO::getDeveloperName).containsExactly("Beta Media");
        // `pendingIncome` matches the channel row's 5.
        assertThat(rows.get(0).getPendingIncome()).isEqualByComparingTo("5");
    }
}
