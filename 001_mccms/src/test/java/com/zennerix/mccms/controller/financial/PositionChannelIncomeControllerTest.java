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

    private static final String DAY = LocalDate.now().minusDays(3).toString();

    private static final List<Object> HEAD = List.of("日期", "广告位ID", "渠道", "总曝光", "总点击", "总收益", "分成比例");

    @Test
    void uploadListDetailUpdateAndDelete() throws Exception {
        jdbc.update("delete from position_channel_income where datetime = ?", DAY);
        byte[] file = sheet(List.of(HEAD, row("pos-a1-boot", "CSJ", 100, 0.6), row("pos-a1-boot", "GDT", 50, 0.5), row("pos-b1-video", "CSJ", 10, 0.3)));
        String uploaded = upload("/positionChannelIncome/upload", "channel.xls", file).getBody();
        assertThat(JsonPath.<Integer>read(uploaded, "$.addQuantity")).isEqualTo(3);
        assertThat(JsonPath.<Integer>read(upload("/positionChannelIncome/upload", "channel.xls", file).getBody(), "$.updateQuantity")).isEqualTo(3);

        String page = call(HttpMethod.GET, "/positionChannelIncome/page?startTime=" + DAY + "&endTime=" + DAY, null, ADMIN).getBody();
        assertThat(JsonPath.<Integer>read(page, "$.total")).isEqualTo(2);
        assertThat(JsonPath.<List<Double>>read(page, "$.records[?(@.positionId == 'pos-a1-boot')].developerIncome")).containsExactly(85.0);
        assertThat(JsonPath.<List<String>>read(page, "$.records[?(@.positionId == 'pos-b1-video')].positionName")).containsExactly("News reward video");

        String detail = call(HttpMethod.GET, "/positionChannelIncome/detail/page?positionId=pos-a1-boot&datetime=" + DAY, null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(detail, "$.records[*].sdkChannelType")).containsExactlyInAnyOrder("CSJ", "GDT");
        assertRefused(call(HttpMethod.GET, "/positionChannelIncome/detail/page?datetime=" + DAY, null, ADMIN), "缺少广告位ID！");

        Long id = jdbc.queryForObject("select id from position_channel_income where datetime = ? and position_id = 'pos-b1-video'", Long.class, DAY);
        call(HttpMethod.PUT, "/positionChannelIncome/update", Map.of("id", id, "totalIncome", 50, "developerIncome", 20, "divideInto", 40), ADMIN);
        assertThat(jdbc.queryForObject("select bxm_income from position_channel_income where id = ?", BigDecimal.class, id)).isEqualByComparingTo("30");
        assertThat(call(HttpMethod.DELETE, "/positionChannelIncome/delete?id=" + id, null, ADMIN).getBody()).isEqualTo("true");
        assertThat(jdbc.queryForObject("select count(*) from position_channel_income where id = ?", Integer.class, id)).isZero();

        byte[] badRate = sheet(List.of(HEAD, row("pos-a1-boot", "CSJ", 1, 2)));
        assertRefused(upload("/positionChannelIncome/upload", "channel.xls", badRate), "分成比率不能为空，且必须在0-100之间！");
    }

    @Test
    void syncOfTheInteractChannelTakesTheTicketIncome() {
        String day = "2024-03-01";
        jdbc.update("delete from position_income where datetime = ?", day);
        call(HttpMethod.GET, "/positionIncome/init?date=" + day, null, ADMIN);
        Map<String, String> sync = Map.of("startTime", day, "endTime", day, "channel", "interact_channel");
        assertThat(call(HttpMethod.POST, "/positionChannelIncome/syncChannelData", sync, ADMIN).getBody()).isEqualTo("true");
        Map<String, Object> feed = jdbc.queryForMap("select * from position_channel_income where data_id = ?", day + "BXMpos-a1-feed");
        assertThat((BigDecimal) feed.get("developer_income")).isEqualByComparingTo("60");
        assertThat((BigDecimal) feed.get("bxm_income")).isEqualByComparingTo("40");
        assertRefused(call(HttpMethod.POST, "/positionChannelIncome/syncChannelData", Map.of("startTime", day, "endTime", day, "channel", "dcloud_channel"), ADMIN),
                "Dcloud渠道数据未接入");
    }

    private static List<Object> row(String positionId, String channel, Number income, Number divideInto) {
        return List.of(java.sql.Date.valueOf(DAY), positionId, channel, 100, 5, income, divideInto);
    }
}
