/*
 * Exercises the position assembly endpoints: binding component ids to positions, reading which
 * components a position has, paging the positions that have bindings, switching their traffic
 * status, and summing delivery statistics per position and per day. The private helpers wrap the
 * base class's call with a fixed method and path, and return only the response body, so assertions
 * compare raw strings or JsonPath reads. The first test relies on its own step order: bindings are
 * written before the page, filter and status checks read them, and unbinding pos-c1-tab comes last
 * because it removes that position from the page.
 */
package com.zennerix.mccms.controller.position;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * Components of the assembly platform stand-in (assembly-platform.json), bound here to the SSP stand-in's positions
 * pos-a2-boot, pos-c1-tab (media manager mj01) and pos-b1-video (mj02); statistics of datapark-assembly-data.json.
 */
class PositionAssemblyControllerTest extends McCmsTestBase {

    /**
     * Takes the token as a parameter so the same page can be read once as admin and once with the
     * media manager's token.
     */
    private String get(String path, String token) {
        return call(HttpMethod.GET, path, null, token).getBody();
    }

    /**
     * pids is one comma-separated string of component ids, such as "1,3"; an empty string unbinds
     * every component of the position, as the end of the first test shows.
     */
    private String update(String positionId, String pids) {
        return call(HttpMethod.PUT, "/position/assembly/update", Map.of("positionId", positionId, "pids", pids), ADMIN).getBody();
    }

    /**
     * The DTO is a plain map so the refusal checks can leave out positionId or closedFlag.
     */
    private String status(Map<String, Object> dto) {
        return call(HttpMethod.PUT, "/position/assembly/update/status", dto, ADMIN).getBody();
    }

    @Test
    void boundComponentsMakeThePositionsPageAndTheirTrafficIsSwitched() {
        // These four component ids exist before any binding, and every later assertion refers to
        // them by these ids.
        assertThat(JsonPath.<List<String>>read(get("/position/assembly/list", ADMIN), "$[*].id")).containsExactly("1", "2", "3", "4");
        assertThat(update("pos-a2-boot", "1,3")).isEqualTo("true");
        assertThat(update("pos-c1-tab", "2")).isEqualTo("true");
        assertThat(update("pos-b1-video", "4")).isEqualTo("true");

        String bound = get("/position/assembly/listByPositionId?positionId=pos-a2-boot", ADMIN);
        // isConfig is given for every component, bound or not, in id order: with pids "1,3" the
        // flags read 1, 0, 1, 0.
        assertThat(JsonPath.<List<Integer>>read(bound, "$.records[*].isConfig")).containsExactly(1, 0, 1, 0);
        // pname filters by name and size=1 cuts the page to one record, yet total still counts
        // both matching components, so total reports all matches and not just the returned page.
        bound = get("/position/assembly/listByPositionId?positionId=pos-a2-boot&pname=Lucky&size=1", ADMIN);
        assertThat(JsonPath.<List<String>>read(bound, "$.records[*].name")).containsExactly("Lucky wheel");
        assertThat(JsonPath.<Integer>read(bound, "$.total")).isEqualTo(2);

        String page = get("/position/assembly/page?size=50", ADMIN);
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].positionId")).contains("pos-a2-boot", "pos-c1-tab", "pos-b1-video");
        // positionName is joined in from the position, and modifyUser records the user behind the
        // ADMIN token that made the binding.
        assertThat(JsonPath.<List<String>>read(page, "$.records[?(@.positionId == 'pos-a2-boot')].positionName")).containsExactly("Puzzle splash");
        assertThat(JsonPath.<List<String>>read(page, "$.records[?(@.positionId == 'pos-a2-boot')].modifyUser")).containsExactly("admin");
        // a media manager sees only the positions of his own developers
        assertThat(JsonPath.<List<String>>read(get("/position/assembly/page?size=50", "mj-token"), "$.records[*].positionId"))
                .contains("pos-a2-boot", "pos-c1-tab").doesNotContain("pos-b1-video");

        // closedFlag 1 switches pos-c1-tab off; the closedFlag=1 filter then returns it but not
        // pos-a2-boot, whose flag was never changed.
        assertThat(status(Map.of("positionId", "pos-c1-tab", "closedFlag", 1))).isEqualTo("true");
        assertThat(JsonPath.<List<String>>read(get("/position/assembly/page?closedFlag=1&size=50", ADMIN), "$.records[*].positionId"))
                .contains("pos-c1-tab").doesNotContain("pos-a2-boot");
        // without components the position leaves the page
        assertThat(update("pos-c1-tab", "")).isEqualTo("true");
        assertThat(get("/position/assembly/page?size=50", ADMIN)).doesNotContain("pos-c1-tab");
        // After unbinding, the position's components are still listed, but every isConfig flag is
        // then 0.
        assertThat(JsonPath.<List<Integer>>read(get("/position/assembly/listByPositionId?positionId=pos-c1-tab", ADMIN), "$.records[*].isConfig"))
                .containsOnly(0);
    }

    @Test
    void checksAndRefusals() {
        // The same message comes back for a missing position id whether it is an empty query
        // parameter, an empty or absent DTO field, or no parameter at all; only a missing
        // closedFlag gives a different message.
        assertThat(get("/position/assembly/listByPositionId?positionId=", ADMIN)).contains("广告位ID不能为空！");
        assertThat(update("", "1")).contains("广告位ID不能为空！");
        assertThat(status(Map.of("positionId", "pos-a1-feed-2"))).contains("状态不能为空！");
        assertThat(status(Map.of("closedFlag", 1))).contains("广告位ID不能为空！");
        assertThat(get("/position/assembly/detail/page", ADMIN)).contains("广告位ID不能为空！");
        // no assembly settings, no such component, no such position
        assertThat(status(Map.of("positionId", "pos-a1-feed-2", "closedFlag", 1))).isEqualTo("false");
        assertThat(update("pos-a1-feed-2", "9")).isEqualTo("false");
        assertThat(update("nope", "1")).isEqualTo("false");
    }

    @Test
    void deliveryDataIsSummedPerPositionAndListedPerDay() {
        // Each record sums the position's daily rows inside the two-day range; pos-a1-boot, for
        // instance, totals 2200 exposures and 110 clicks, and its name is joined in.
        String total = get("/position/assembly/total/page?startDate=2024-06-01&endDate=2024-06-02", ADMIN);
        assertThat(JsonPath.<List<String>>read(total, "$.records[*].positionId")).containsExactly("pos-a1-boot", "pos-a1-feed", "pos-b1-video");
        assertThat(JsonPath.<List<Integer>>read(total, "$.records[*].exposurePv")).containsExactly(2200, 1200, 300);
        assertThat(JsonPath.<List<Integer>>read(total, "$.records[*].clickPv")).containsExactly(110, 31, 9);
        assertThat(JsonPath.<List<String>>read(total, "$.records[*].positionName")).containsExactly("Runner splash", "Runner feed", "News reward video");
        // Without a date range the sum covers every day stored for the position: 3100 exposures,
        // against 2200 for the two-day range.
        total = get("/position/assembly/total/page?positionId=pos-a1-boot", ADMIN);
        assertThat(JsonPath.<List<Integer>>read(total, "$.records[*].exposurePv")).containsExactly(3100);

        // startDate alone bounds the days from below; size=1 returns a single day while total
        // still counts the two days that match.
        String detail = get("/position/assembly/detail/page?positionId=pos-a1-boot&startDate=2024-06-02&size=1", ADMIN);
        assertThat(JsonPath.<List<String>>read(detail, "$.records[*].thedate")).containsExactly("2024-06-03");
        assertThat(JsonPath.<Integer>read(detail, "$.total")).isEqualTo(2);
        assertThat(JsonPath.<List<String>>read(detail, "$.records[*].positionName")).containsExactly("Runner splash");
    }
}
