/*
 * Tests the daily position income endpoints. It covers initialising a day's rows, listing and
 * filtering them, and editing with the derived split and its change log. It also covers Excel
 * upload, channel syncs, publishing, and the pangu facade that fills incomes by ticket. Each test
 * re-initialises its day through init, then reads columns straight from position_income with
 * incomeId and income. The sync tests use initReportDays from the base class, and one of them
 * removes the cached data-grab credentials from Redis to check that the sync is then refused.
 */
package com.zennerix.mccms.controller.financial;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.common.helper.constant.DatagrabKeyGenerator;
import com.zennerix.mccms.common.model.income.PositionIncomeVO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

class PositionIncomeControllerTest extends FinancialTestBase {

    /** The date whose ticket incomes the adsmanager stand-in holds. */
    private static final String DAY = "2024-03-01";

    /**
     * Used only to delete the Redis key of the data-grab credentials in the gdt test.
     */
    @Autowired
    private JedisPool jedisPool;

    @Test
    void initListUpdateAndItsLog() {
        // init deletes and re-creates the day's rows, so the totals and edits below start from
        // zero.
        init(DAY);
        // A page size of 20 lets the page total be compared with the table's row count for the
        // day, which must be at least 5.
        String page = call(HttpMethod.GET, "/positionIncome/findAll?datetime=" + DAY + "&size=20", null, ADMIN).getBody();
        assertThat(JsonPath.<Integer>read(page, "$.total")).isGreaterThanOrEqualTo(5)
                .isEqualTo(jdbc.queryForObject("select count(*) from position_income where datetime = ?", Integer.class, DAY));
        assertThat(JsonPath.<List<String>>read(page, "$.records[?(@.positionId == 'pos-a1-feed')].positionName")).containsExactly("Runner feed");
        assertThat(JsonPath.<List<String>>read(page, "$.records[?(@.positionId == 'pos-a1-feed')].developerName")).containsExactly("Alpha Games");
        assertThat(JsonPath.<List<String>>read(page, "$.records[?(@.positionId == 'pos-a1-feed')].settleConfig")).containsExactly("60%");
        // The keyword matches part of the position id: the feed positions and their -1 and -2
        // variants are found, but pos-a1-boot is not.
        String feeds = call(HttpMethod.GET, "/positionIncome/findAll?datetime=" + DAY + "&positionKeyword=feed", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(feeds, "$.records[*].positionId"))
                .contains("pos-a1-feed", "pos-a1-feed-1", "pos-a1-feed-2").doesNotContain("pos-a1-boot");
        // With neither a position id nor a datetime, the list is refused.
        assertRefused(call(HttpMethod.GET, "/positionIncome/findAll", null, ADMIN), "广告位ID或者时间必须要有一个！");

        Long id = incomeId(DAY, "pos-a1-feed");
        // Setting total income 100 derives the rest from pos-a1-feed's 60% share:
        // position_assign_income 100 × 0.6 = 60 and bxm_pre_income 100 − 60 = 40.
        assertThat(call(HttpMethod.POST, "/positionIncome/update", Map.of("id", id, "totalIncome", 100), ADMIN).getBody()).isEqualTo("true");
        assertThat(income(id, "position_assign_income")).isEqualByComparingTo("60");
        assertThat(income(id, "bxm_pre_income")).isEqualByComparingTo("40");
        // Editing the assigned income alone keeps the total of 100 and recomputes bxm_pre_income
        // as 100 − 55 = 45.
        call(HttpMethod.POST, "/positionIncome/update", Map.of("id", id, "positionAssignIncome", 55), ADMIN);
        assertThat(income(id, "bxm_pre_income")).isEqualByComparingTo("45");
        // modify_log_id points at the log row whose content holds both edits, one per line: total
        // 0 → 100, then assigned 60 → 55.
        String logContent = jdbc.queryForObject("select content from position_income_log where id = "
                + "(select modify_log_id from position_income where id = ?)", String.class, id);
        assertThat(logContent).containsPattern("总收入:0[.0]*->100;\n分配收入:60[.0]*->55;");
        // An update without an id is rejected with HTTP 400, not with a refusal message.
        assertThat(call(HttpMethod.POST, "/positionIncome/update", Map.of("totalIncome", 1), ADMIN).getStatusCode())
                .isEqualTo(HttpStatus.BAD_REQUEST);
    }

    @Test
    void uploadSyncAndPublish() throws Exception {
        init(DAY);
        // The row is written with the PositionIncomeVO columns and matched to the day's existing
        // pos-a1-feed-1 row, so it counts as one update. Its total income and opens are stored.
        PositionIncomeVO row = new PositionIncomeVO();
        row.setDatetime(DAY);
        row.setPositionId("pos-a1-feed-1");
        row.setTotalOpen(1000L);
        row.setTotalClick(10L);
        row.setTotalIncome(new BigDecimal("50"));
        ResponseEntity<String> uploaded = upload("/positionIncome/upload", "income.xlsx", xlsx(List.of(row), PositionIncomeVO.class));
        assertThat(JsonPath.<Integer>read(uploaded.getBody(), "$.updateQuantity")).isEqualTo(1);
        Long feed1 = incomeId(DAY, "pos-a1-feed-1");
        assertThat(income(feed1, "total_income")).isEqualByComparingTo("50");
        assertThat(jdbc.queryForObject("select total_open from position_income where id = ?", Long.class, feed1)).isEqualTo(1000L);
        // The .txt name alone is refused, whatever the content.
        assertRefused(upload("/positionIncome/upload", "income.txt", new byte[]{1}), "只能上传xlsx或xls格式的文件。");

        // The interact_channel sync over two days fills pos-a1-boot's total of 20 and keeps
        // pos-a1-feed's 60% split.
        Map<String, String> sync = Map.of("startTime", DAY, "endTime", "2024-03-02", "channel", "interact_channel");
        assertThat(call(HttpMethod.POST, "/positionIncome/syncChannelData", sync, ADMIN).getBody()).isEqualTo("true");
        assertThat(income(incomeId(DAY, "pos-a1-boot"), "total_income")).isEqualByComparingTo("20");
        assertThat(income(incomeId(DAY, "pos-a1-feed"), "position_assign_income")).isEqualByComparingTo("60");
        // An unknown channel code is refused.
        assertRefused(call(HttpMethod.POST, "/positionIncome/syncChannelData", Map.of("startTime", DAY, "endTime", DAY, "channel", "x"), ADMIN),
                "不支持的渠道");

        // Two days back is inside the 30-day publish window; the request 40 days back at the end
        // is refused.
        String recent = LocalDate.now().minusDays(2).toString();
        init(recent);
        Long video = incomeId(recent, "pos-b1-video");
        // Every row of the day gets assigned income 7. Publishing for developer 2 alone then moves
        // one row, pos-b1-video, to status 2 and copies its 7 into position_publish_income.
        jdbc.update("update position_income set position_assign_income = 7 where datetime = ?", recent);
        ResponseEntity<String> published = call(HttpMethod.POST, "/positionIncome/publish",
                Map.of("datetime", recent, "developerIdList", List.of(2)), ADMIN);
        assertThat(published.getBody()).isEqualTo("true");
        assertThat(jdbc.queryForObject("select count(*) from position_income where datetime = ? and status = 2", Integer.class, recent)).isEqualTo(1);
        assertThat(income(video, "position_publish_income")).isEqualByComparingTo("7");
        assertRefused(call(HttpMethod.POST, "/positionIncome/publish", Map.of("datetime", LocalDate.now().minusDays(40).toString()), ADMIN),
                "选择时间已超过30天，无法提交发布！");
    }

    @Test
    void panguChannelIncomeFacadeFillsThePositionIncomeOfTheTicket() {
        init(DAY);
        Long id = incomeId(DAY, "pos-a1-boot");
        // Linking the row to ticket 9001 through point_position_id, with dsp_id 42, lets the
        // facade find it.
        jdbc.update("update position_income set dsp_id = 42, point_position_id = '9001' where id = ?", id);
        // Ticket 9001 gets two incomes on the day, 12.34 + 0.66 = 13. Ticket 9999 matches no row.
        List<Map<String, Object>> incomes = List.of(Map.of("datetime", DAY, "income", 12.34, "ticketId", 9001),
                Map.of("datetime", DAY, "income", 5, "ticketId", 9999), Map.of("datetime", DAY, "income", 0.66, "ticketId", 9001));
        // The facade is called with no token.
        assertThat(call(HttpMethod.POST, "/facade/sync/pangu/channelIncome", incomes, null).getBody()).isEqualTo("true");
        // two incomes of the ticket on the day add up; a later sync replaces them
        assertThat(income(id, "total_income")).isEqualByComparingTo("13");
        call(HttpMethod.POST, "/facade/sync/pangu/channelIncome", List.of(Map.of("datetime", DAY, "income", 20, "ticketId", 9001)), null);

        // After the second sync, findPanguIncome lists one pangu income of 20 for the row.
        String pangu = call(HttpMethod.GET, "/positionIncome/findPanguIncome?id=" + id, null, ADMIN).getBody();
        assertThat(JsonPath.<List<Double>>read(pangu, "$[*].totalIncome")).containsExactly(20.0);
        assertThat(income(id, "total_income")).isEqualByComparingTo("20");
        // a published income is left alone
        jdbc.update("update position_income set status = 2 where id = ?", id);
        // With the row at status 2, the sync of 30 leaves its total at 20.
        call(HttpMethod.POST, "/facade/sync/pangu/channelIncome", List.of(Map.of("datetime", DAY, "income", 30, "ticketId", 9001)), null);
        assertThat(income(id, "total_income")).isEqualByComparingTo("20");
    }

    /** Each ad network's placements (GDT 7001/7002, Pangle 887001/887002, Kuaishou 5001/5002) are in the SDK configs of pos-a1-feed (60%) and pos-b1-video (RTB). */
    @Test
    void syncOfGdtFillsTheIncomeAndItsSplitAndNeedsTheCookie() {
        // The gdt_channel sync succeeds with the cookies cached by initReportDays. Deleting the
        // Redis key from DatagrabKeyGenerator makes the next gdt sync refused.
        sync("gdt_channel", "100", "80", "30.5");
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.del(DatagrabKeyGenerator.getKey().generateKey());
        }
        assertRefused(call(HttpMethod.POST, "/positionIncome/syncChannelData", Map.of("startTime", DAY1, "endTime", DAY2, "channel", "gdt_channel"), ADMIN),
                "数据抓取平台授权信息未同步，无法同步！");
    }

    @Test
    void syncOfPangleFillsTheIncomeAndItsSplit() {
        // The same checks with the csj_channel totals: feed 50 and 45.5, video 20.
        sync("csj_channel", "50", "45.5", "20");
    }

    @Test
    void syncOfKuaishouFillsTheIncomeAndItsSplit() {
        // The same checks with the ks_channel totals: feed 40 and 35, video 15.
        sync("ks_channel", "40", "35", "15");
    }

    /** Syncs DAY1 and DAY2 with pos-b1-video's income of DAY2 published: it is left alone. */
    private void sync(String channel, String feed1, String feed2, String video1) {
        // initReportDays re-creates both days' rows and the cookies. The status-2 mark then makes
        // the DAY2 video row published before the sync.
        initReportDays();
        jdbc.update("update position_income set status = 2 where datetime = ? and position_id = 'pos-b1-video'", DAY2);
        assertThat(call(HttpMethod.POST, "/positionIncome/syncChannelData", Map.of("startTime", DAY1, "endTime", DAY2, "channel", channel), ADMIN)
                .getBody()).isEqualTo("true");
        // For pos-a1-feed the expected assigned income is the total × 0.6; for example, 100 gives
        // 60, and bxm_pre_income is 40.
        assertSplit(DAY1, "pos-a1-feed", feed1, new BigDecimal(feed1).multiply(new BigDecimal("0.6")));
        assertSplit(DAY2, "pos-a1-feed", feed2, new BigDecimal(feed2).multiply(new BigDecimal("0.6")));
        // pos-b1-video is RTB-settled, so nothing is assigned. Its published DAY2 row keeps total
        // 0.
        assertSplit(DAY1, "pos-b1-video", video1, BigDecimal.ZERO);
        assertSplit(DAY2, "pos-b1-video", "0", BigDecimal.ZERO);
    }

    /**
     * bxm_pre_income is checked as total minus assigned income.
     */
    private void assertSplit(String day, String positionId, String total, BigDecimal assigned) {
        Long id = incomeId(day, positionId);
        assertThat(income(id, "total_income")).isEqualByComparingTo(total);
        assertThat(income(id, "position_assign_income")).isEqualByComparingTo(assigned);
        assertThat(income(id, "bxm_pre_income")).isEqualByComparingTo(new BigDecimal(total).subtract(assigned));
    }

    private void init(String date) {
        jdbc.update("delete from position_income where datetime = ?", date);
        assertThat(call(HttpMethod.GET, "/positionIncome/init?date=" + date, null, ADMIN).getBody()).isEqualTo("true");
    }

    private Long incomeId(String date, String positionId) {
        return jdbc.queryForObject("select id from position_income where datetime = ? and position_id = ?", Long.class, date, positionId);
    }

    /**
     * The column name is put into the SQL text, so only this test's fixed column names are passed.
     */
    private BigDecimal income(Long id, String column) {
        return jdbc.queryForObject("select " + column + " from position_income where id = ?", BigDecimal.class, id);
    }
}
