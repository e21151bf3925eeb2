/*
 * Follows a day through the income chain: position income is initialised, given amounts by SQL,
 * and rolled up into developer income. That developer income is then listed, downloaded and
 * published. Publishing sets developer income to status 2 and copies the assigned amount into the
 * published one. It also moves every position income row of the day to status 2. The rest checks
 * area publishing when all bills are already published, and the 70-day limit.
 */
package com.zennerix.mccms.controller.financial;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.common.model.income.DeveloperIncomeVO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class DeveloperIncomeControllerTest extends FinancialTestBase {

    /**
     * Five days back stays inside the 70-day publish limit checked at the end.
     */
    private static final String DAY = LocalDate.now().minusDays(5).toString();

    @Test
    void initListAndPublish() {
        jdbc.update("delete from position_income where datetime = ?", DAY);
        jdbc.update("delete from developer_income where datetime = ?", DAY);
        // Bills for developers 3 and 6 are removed first, so an earlier run's published bills
        // cannot block publishing.
        jdbc.update("delete from developer_bill where month = ? and developer_id in (3, 6)", DAY.substring(0, 7));
        // The result is not checked; the update below only needs the day's `position_income` rows
        // to exist.
        call(HttpMethod.GET, "/positionIncome/init?date=" + DAY, null, ADMIN);
        jdbc.update("update position_income set total_income = 100, position_assign_income = 60, bxm_pre_income = 40 where datetime = ?", DAY);

        assertThat(call(HttpMethod.GET, "/developerIncome/init?date=" + DAY, null, ADMIN).getBody()).isEqualTo("true");
        // Running init a second time must not duplicate rows: developer 2 still has exactly one.
        call(HttpMethod.GET, "/developerIncome/init?date=" + DAY, null, ADMIN);
        assertThat(jdbc.queryForObject("select count(*) from developer_income where datetime = ? and developer_id = 2", Integer.class, DAY)).isEqualTo(1);
        String page = call(HttpMethod.GET, "/developerIncome/findAll?datetime=" + DAY + "&keywords=Beta", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].developerName")).containsExactly("Beta Media");
        // 60 is the `position_assign_income` set above.
        assertThat(JsonPath.<List<Double>>read(page, "$.records[*].developerAssignIncome")).containsExactly(60.0);
        List<DeveloperIncomeVO> rows = download("/developerIncome/download?datetime=" + DAY + "&token=" + ADMIN, DeveloperIncomeVO.class);
        // The download must hold as many rows as the unfiltered page reports in `total`.
        assertThat(rows).extracting(DeveloperIncomeVO::getDeveloperName).contains("Alpha Games", "Beta Media")
                .hasSize(JsonPath.<Integer>read(call(HttpMethod.GET, "/developerIncome/findAll?datetime=" + DAY, null, ADMIN).getBody(), "$.total"));

        assertThat(call(HttpMethod.POST, "/developerIncome/publish", Map.of("datetime", DAY), ADMIN).getBody()).isEqualTo("true");
        Map<String, Object> beta = jdbc.queryForMap("select * from developer_income where datetime = ? and developer_id = 2", DAY);
        assertThat(beta.get("status")).isEqualTo(2);
        // The published income equals the assigned 60.
        assertThat((BigDecimal) beta.get("developer_publish_income")).isEqualByComparingTo("60");
        assertThat(jdbc.queryForObject("select count(*) from position_income where datetime = ? and status != 2", Integer.class, DAY)).isZero();
        // when every developer of the area has a published bill of the month there is nothing to publish
        jdbc.update("insert into developer_bill(month, developer_id, status) values (?, 3, 1), (?, 6, 1)", DAY.substring(0, 7), DAY.substring(0, 7));
        // Publishing by area answers `true` even when every developer in the area already has a
        // published bill.
        assertThat(call(HttpMethod.POST, "/developerIncome/publish", Map.of("datetime", DAY, "areaType", 2), ADMIN).getBody()).isEqualTo("true");
        // Deleting the bills again keeps later runs of this test from being blocked.
        jdbc.update("delete from developer_bill where month = ? and developer_id in (3, 6)", DAY.substring(0, 7));
        // 80 days back is past the 70-day limit, so publishing is refused.
        assertRefused(call(HttpMethod.POST, "/developerIncome/publish", Map.of("datetime", LocalDate.now().minusDays(80).toString()), ADMIN),
                "选择时间已超过70天，无法提交发布！");
    }
}
