/*
 * Tests monthly developer bills end to end. It covers listing, adjusting cash, publishing bills
 * from unconfirmed (0) to 1, refusing changes afterwards, the withdrawal list, the position income
 * download, and the monthly init that runs only on days 8–15. Each test deletes the rows it is
 * about to insert first, so reruns against the same database start from the same state.
 */
package com.zennerix.mccms.controller.financial;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.common.model.income.PositionIncomeVO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

class DeveloperBillControllerTest extends FinancialTestBase {

    private static final String MONTH = "2023-07";

    @Test
    void listDeductPublishWithdrawalListAndDownload() {
        jdbc.update("delete from developer_bill where month = ?", MONTH);
        // Both bills start at status 0, the only state in which deduction and publish are
        // accepted.
        jdbc.update("insert into developer_bill(month, developer_id, total_consume, developer_income, cash_money, deduction_log, status) "
                + "values (?, 1, 100, 60, 10, '', 0), (?, 2, 50, 30, 20, '', 0)", MONTH, MONTH);
        Long alpha = jdbc.queryForObject("select id from developer_bill where month = ? and developer_id = 1", Long.class, MONTH);
        Long beta = jdbc.queryForObject("select id from developer_bill where month = ? and developer_id = 2", Long.class, MONTH);

        String page = call(HttpMethod.GET, "/developerBill/findAll?month=" + MONTH, null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].developerName")).containsExactlyInAnyOrder("Alpha Games", "Beta Media");
        // A `deductionMoney` of 5 raises alpha's cash from 10 to 15, and the log records the
        // amount and the reason.
        call(HttpMethod.POST, "/developerBill/deduction", Map.of("id", alpha, "deductionMoney", 5, "deductionLog", "fix"), ADMIN);
        assertThat(jdbc.queryForObject("select cash_money from developer_bill where id = ?", BigDecimal.class, alpha)).isEqualByComparingTo("15");
        assertThat(jdbc.queryForObject("select deduction_log from developer_bill where id = ?", String.class, alpha)).contains("加款5", "原因:fix");

        assertThat(call(HttpMethod.POST, "/developerBill/publish", Map.of("ids", List.of(alpha, beta), "month", MONTH), ADMIN).getBody()).isEqualTo("true");
        assertThat(jdbc.queryForObject("select count(*) from developer_bill where month = ? and status = 1", Integer.class, MONTH)).isEqualTo(2);
        // Once a bill has status 1, both publish and deduction are refused with the same message.
        assertRefused(call(HttpMethod.POST, "/developerBill/publish", Map.of("ids", List.of(alpha), "month", MONTH), ADMIN), "账单不是未确认状态");
        assertRefused(call(HttpMethod.POST, "/developerBill/deduction", Map.of("id", alpha, "deductionMoney", 1, "deductionLog", "x"), ADMIN), "账单不是未确认状态");
        // An empty id list is refused before any bill is checked.
        assertRefused(call(HttpMethod.POST, "/developerBill/publish", Map.of("ids", List.of(), "month", MONTH), ADMIN), "请选择需要推送的账单！");

        // The keyword matches beta's company, whose bill has cash 20.
        String withdrawals = call(HttpMethod.GET, "/developerBill/withdrawal/findAll?month=" + MONTH + "&startDate=" + MONTH + "&keywords=Beta", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(withdrawals, "$.records[*].companyName")).containsExactly("Beta Co");
        assertThat(JsonPath.<List<Double>>read(withdrawals, "$.records[*].cashMoney")).containsExactly(20.0);
        // without a month the dates alone choose the bills
        String byDates = call(HttpMethod.GET, "/developerBill/withdrawal/findAll?month=&startDate=" + MONTH + "&endDate=" + MONTH + "&keywords=Beta", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(byDates, "$.records[*].companyName")).containsExactly("Beta Co");
    }

    @Test
    void downloadHasThePublishedPositionIncomesOfTheMonthButNotTheHiddenOnes() {
        jdbc.update("delete from position_income where datetime like '2023-07%'");
        // Three rows for developer 2: published with no DSP, unpublished (status 0), and published
        // with a `dsp_id`. Only the first may be downloaded.
        jdbc.update("insert into position_income(datetime, developer_id, position_id, total_income, position_publish_income, status, dsp_id) values "
                + "('2023-07-03', 2, 'pos-b1-video', 9, 6, 2, null), ('2023-07-04', 2, 'pos-b1-video', 9, 6, 0, null), "
                + "('2023-07-05', 2, 'pos-b1-video', 9, 6, 2, 54)");
        List<PositionIncomeVO> rows = download("/developerBill/download?developerId=2&month=" + MONTH, PositionIncomeVO.class);
        assertThat(rows).extracting(PositionIncomeVO::getDatetime).containsExactly("2023-07-03");
        assertThat(rows.get(0).getPositionName()).isEqualTo("News reward video");
        // The download needs both `developerId` and `month`.
        assertRefused(call(HttpMethod.GET, "/developerBill/download?month=" + MONTH, null, ADMIN), "开发者ID，月份不能为空！");
    }

    @Test
    void initMakesLastMonthsBillsOnlyFromThe8thToThe15th() {
        // Only one branch runs on a given day: the refusal outside days 8–15, and bill generation
        // inside them.
        int day = LocalDate.now().getDayOfMonth();
        if (day < 8 || day > 15) {
            assertRefused(call(HttpMethod.GET, "/developerBill/init", null, ADMIN), "仅每月的8号-15号可生成上月月账单！");
            return;
        }
        // The first seven characters of the ISO date give last month as `yyyy-MM`.
        String lastMonth = LocalDate.now().minusMonths(1).toString().substring(0, 7);
        jdbc.update("delete from developer_bill where month = ?", lastMonth);
        jdbc.update("delete from developer_income where datetime like ? and developer_id = 6", lastMonth + "%");
        // Statuses 2 and 3 both count, so the bill's cash is 33 + 7 = 40.
        jdbc.update("insert into developer_income(datetime, developer_id, total_income, bxm_pre_income, developer_publish_income, status) values (?, 6, 50, 17, 33, 2), (?, 6, 50, 43, 7, 3)",
                lastMonth + "-02", lastMonth + "-03");
        ResponseEntity<String> made = call(HttpMethod.GET, "/developerBill/init", null, ADMIN);
        assertThat(made.getBody()).isEqualTo("true");
        assertThat(jdbc.queryForObject("select cash_money from developer_bill where month = ? and developer_id = 6", BigDecimal.class, lastMonth))
                .isEqualByComparingTo("40");
        // A second init for the same month is refused.
        assertRefused(call(HttpMethod.GET, "/developerBill/init", null, ADMIN), "月账单已生成过！");
    }
}
