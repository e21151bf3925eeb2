/*
 * Exercises the developer withdrawal endpoints. It seeds two withdrawals of one month, lists them,
 * publishes one and checks that publishing is refused for a row in another status, then downloads
 * the month as an Excel file. Rows are written and read with the base class's jdbc, and every
 * request is signed in as ADMIN.
 */
package com.zennerix.mccms.controller.financial;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.common.model.income.DeveloperWithdrawalVO;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class DeveloperWithdrawalControllerTest extends FinancialTestBase {

    private static final String MONTH = "2023-08";

    @Test
    void listPayAndDownload() {
        // Clearing the month first lets the test run again. Alpha is inserted with status 3, which
        // the list shows as the applying state and publish accepts. Beta gets status 2, which
        // publish refuses.
        jdbc.update("delete from developer_withdrawal where month = ?", MONTH);
        jdbc.update("insert into developer_withdrawal(developer_id, developer_name, company_name, month, cash_money, status) "
                + "values (1, 'Alpha Games', 'Alpha Ltd', ?, 12, 3), (2, 'Beta Media', 'Beta Co', ?, 8, 2)", MONTH, MONTH);
        Long alpha = jdbc.queryForObject("select id from developer_withdrawal where month = ? and developer_id = 1", Long.class, MONTH);
        Long beta = jdbc.queryForObject("select id from developer_withdrawal where month = ? and developer_id = 2", Long.class, MONTH);

        String page = call(HttpMethod.GET, "/developerWithdrawal/findAll?startDate=" + MONTH + "&endDate=" + MONTH, null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(page, "$.records[?(@.developerId == 1)].statusInfo")).containsExactly("申请提现中");
        assertThat(JsonPath.<List<String>>read(page, "$.records[?(@.developerId == 2)].mjName")).containsExactly("Second Media Manager");

        // A successful publish moves Alpha from status 3 to 5. A second publish of the same row is
        // then refused with the same message as Beta's status-2 row.
        assertThat(call(HttpMethod.POST, "/developerWithdrawal/publish", Map.of("id", alpha), ADMIN).getBody()).isEqualTo("true");
        assertThat(jdbc.queryForObject("select status from developer_withdrawal where id = ?", Integer.class, alpha)).isEqualTo(5);
        assertRefused(call(HttpMethod.POST, "/developerWithdrawal/publish", Map.of("id", alpha), ADMIN), "提现不是申请提现中状态！");
        assertRefused(call(HttpMethod.POST, "/developerWithdrawal/publish", Map.of("id", beta), ADMIN), "提现不是申请提现中状态！");

        // The download uses the same one-month range. Since the month was cleared, exactly the two
        // seeded companies come back.
        List<DeveloperWithdrawalVO> rows = download("/developerWithdrawal/download?startDate=" + MONTH + "&endDate=" + MONTH, DeveloperWithdrawalVO.class);
        assertThat(rows).extracting(DeveloperWithdrawalVO::getCompanyName).containsExactlyInAnyOrder("Alpha Ltd", "Beta Co");
    }
}
