/*
 * Tests per-channel position incomes. It uploads an Excel sheet of daily rows, pages them per
 * position and per channel, edits and deletes a row, and syncs incomes from channel reports.
 * Upload sheets are built with the base class's sheet from HEAD and row. The sync tests call
 * initReportDays first, so the day's position incomes and the cached cookies exist. They then
 * check each stored row's total, developer income and bxm_income.
 */
package com.zennerix.mccms.controller.financial;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class PositionChannelIncomeControllerTest extends FinancialTestBase {

    /**
     * Computed once when the class loads, so the day moves with each run. The delete at the start
     * of the upload test clears only this day.
     */
    private static final String DAY = LocalDate.now().minusDays(3).toString();

    /**
     * Header row of every uploaded sheet. row fills the columns below it in this same order.
     */
    private static final List<Object> HEAD = List.of("日期", "广告位ID", "渠道", "总曝光", "总点击", "总收益", "分成比例");

    @Test
    void uploadListDetailUpdateAndDelete() throws Exception {
        jdbc.update("delete from position_channel_income where datetime = ?", DAY);
        // pos-a1-boot gets two channel rows, so the page later shows it as one record. Its
        // developer income is 100 × 0.6 + 50 × 0.5 = 60 + 25 = 85.
        byte[] file = sheet(List.of(HEAD, row("pos-a1-boot", "CSJ", 100, 0.6), row("pos-a1-boot", "GDT", 50, 0.5), row("pos-b1-video", "CSJ", 10, 0.3)));
        String uploaded = upload("/positionChannelIncome/upload", "channel.xls", file).getBody();
        assertThat(JsonPath.<Integer>read(uploaded, "$.addQuantity")).isEqualTo(3);
        // Uploading the same file again matches the same three rows, so all three are counted as
        // updates and nothing is added.
        assertThat(JsonPath.<Integer>read(upload("/positionChannelIncome/upload", "channel.xls", file).getBody(), "$.updateQuantity")).isEqualTo(3);

        String page = call(HttpMethod.GET, "/positionChannelIncome/page?startTime=" + DAY + "&endTime=" + DAY, null, ADMIN).getBody();
        // Three channel rows over two positions give two page records.
        assertThat(JsonPath.<Integer>read(page, "$.total")).isEqualTo(2);
        assertThat(JsonPath.<List<Double>>read(page, "$.records[?(@.positionId == 'pos-a1-boot')].developerIncome")).containsExactly(85.0);
        assertThat(JsonPath.<List<String>>read(page, "$.records[?(@.positionId == 'pos-b1-video')].positionName")).containsExactly("News reward video");

        // The detail page lists the channel rows of one position and day. Without positionId it is
        // refused.
        String detail = call(HttpMethod.GET, "/positionChannelIncome/detail/page?positionId=pos-a1-boot&datetime=" + DAY, null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(detail, "$.records[*].sdkChannelType")).containsExactlyInAnyOrder("CSJ", "GDT");
        assertRefused(call(HttpMethod.GET, "/positionChannelIncome/detail/page?datetime=" + DAY, null, ADMIN), "缺少广告位ID！");

        Long id = jdbc.queryForObject("select id from position_channel_income where datetime = ? and position_id = 'pos-b1-video'", Long.class, DAY);
        // Total 50 and developer income 20 are sent, and the stored bxm_income is 50 − 20 = 30.
        call(HttpMethod.PUT, "/positionChannelIncome/update", Map.of("id", id, "totalIncome", 50, "developerIncome", 20, "divideInto", 40), ADMIN);
        assertThat(jdbc.queryForObject("select bxm_income from position_channel_income where id = ?", BigDecimal.class, id)).isEqualByComparingTo("30");
        assertThat(call(HttpMethod.DELETE, "/positionChannelIncome/delete?id=" + id, null, ADMIN).getBody()).isEqualTo("true");
        assertThat(jdbc.queryForObject("select count(*) from position_channel_income where id = ?", Integer.class, id)).isZero();

        // One row with a rate of 2 is enough to refuse the whole upload with the rate message.
        byte[] badRate = sheet(List.of(HEAD, row("pos-a1-boot", "CSJ", 1, 2)));
        assertRefused(upload("/positionChannelIncome/upload", "channel.xls", badRate), "分成比率不能为空，且必须在0-100之间！");
    }

    @Test
    void syncOfTheInteractChannelTakesTheTicketIncome() {
        String day = "2024-03-01";
        // The day's position incomes must be initialised before the sync, so they are deleted and
        // re-created first.
        jdbc.update("delete from position_income where datetime = ?", day);
        call(HttpMethod.GET, "/positionIncome/init?date=" + day, null, ADMIN);
        Map<String, String> sync = Map.of("startTime", day, "endTime", day, "channel", "interact_channel");
        assertThat(call(HttpMethod.POST, "/positionChannelIncome/syncChannelData", sync, ADMIN).getBody()).isEqualTo("true");
        // The interact_channel sync stores the row under data_id day + "BXM" + position id. For
        // pos-a1-feed it is split 60 to the developer and 40 to bxm.
        Map<String, Object> feed = jdbc.queryForMap("select * from position_channel_income where data_id = ?", day + "BXMpos-a1-feed");
        assertThat((BigDecimal) feed.get("developer_income")).isEqualByComparingTo("60");
        assertThat((BigDecimal) feed.get("bxm_income")).isEqualByComparingTo("40");
    }

    /** GDT placements 7001 and 7002 are in the SDK configs of pos-a1-feed (60%) and pos-b1-video (RTB). */
    @Test
    void syncOfGdtTakesTheReportOfEachDay() {
        // pos-a1-feed's 60% share gives 100 → 60 and 80 → 48. pos-b1-video is RTB-settled, so its
        // developer income stays 0 on both days.
        sync("gdt_channel");
        assertChannelIncome(DAY1 + "GDTpos-a1-feed", "100", "60");
        assertChannelIncome(DAY2 + "GDTpos-a1-feed", "80", "48");
        assertChannelIncome(DAY1 + "GDTpos-b1-video", "30.5", "0");
        assertChannelIncome(DAY2 + "GDTpos-b1-video", "12", "0");
    }

    /** DCloud ad positions 1000001 and 1000002 are in the SDK configs of pos-dc1-feed (70%) and pos-dc1-boot (50%), of the DCloud developer. */
    @Test
    void syncOfDcloudTakesTheReportOfEachDay() {
        // Each day's total is split by the position's share: 60 × 0.7 = 42, 40 × 0.7 = 28, 25 ×
        // 0.5 = 12.5 and 10 × 0.5 = 5.
        sync("dcloud_channel");
        assertChannelIncome(DAY1 + "DCLOUDpos-dc1-feed", "60", "42");
        assertChannelIncome(DAY2 + "DCLOUDpos-dc1-feed", "40", "28");
        assertChannelIncome(DAY1 + "DCLOUDpos-dc1-boot", "25", "12.5");
        assertChannelIncome(DAY2 + "DCLOUDpos-dc1-boot", "10", "5");
    }

    /**
     * Deleting both days' channel rows after initReportDays means the sync creates every checked
     * row afresh instead of finding earlier ones.
     */
    private void sync(String channel) {
        initReportDays();
        jdbc.update("delete from position_channel_income where datetime in (?, ?)", DAY1, DAY2);
        assertThat(call(HttpMethod.POST, "/positionChannelIncome/syncChannelData", Map.of("startTime", DAY1, "endTime", DAY2, "channel", channel), ADMIN)
                .getBody()).isEqualTo("true");
    }

    /**
     * dataId is the day, the channel code and the position id joined together. The last check
     * holds bxm_income to total minus developer income on every row checked.
     */
    private void assertChannelIncome(String dataId, String total, String developerIncome) {
        Map<String, Object> row = jdbc.queryForMap("select * from position_channel_income where data_id = ?", dataId);
        assertThat((BigDecimal) row.get("total_income")).isEqualByComparingTo(total);
        assertThat((BigDecimal) row.get("developer_income")).isEqualByComparingTo(developerIncome);
        assertThat(((BigDecimal) row.get("total_income")).subtract((BigDecimal) row.get("developer_income"))).isEqualByComparingTo((BigDecimal) row.get("bxm_income"));
    }

    private static List<Object> row(String positionId, String channel, Number income, Number divideInto) {
        // A java.sql.Date is a java.util.Date, so sheet writes the day as a date cell. Opens of
        // 100 and clicks of 5 are the same on every row.
        return List.of(java.sql.Date.valueOf(DAY), positionId, channel, 100, 5, income, divideInto);
    }
}
